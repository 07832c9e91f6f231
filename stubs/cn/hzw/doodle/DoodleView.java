// A small stand-in for the doodle library's drawing view (no registry serves it): finger strokes
// over a board bitmap.
package cn.hzw.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The board is shown scaled to fit; strokes are kept in board pixels, so getBitmap() is exact.
 */
public class DoodleView extends View {

    private final Bitmap board;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Path> strokes = new ArrayList<>();
    private final Matrix toView = new Matrix();
    private final Matrix toBoard = new Matrix();

    /** size is the stroke width in board pixels. */
    public DoodleView(Context context, Bitmap board, int color, float size) {
        super(context);
        this.board = board;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        toView.setRectToRect(new RectF(0, 0, board.getWidth(), board.getHeight()),
                new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        toView.invert(toBoard);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] p = {event.getX(), event.getY()};
        toBoard.mapPoints(p);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Path path = new Path();
            path.moveTo(p[0], p[1]);
            strokes.add(path);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !strokes.isEmpty()) {
            strokes.get(strokes.size() - 1).lineTo(p[0], p[1]);
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(toView);
        drawBoard(canvas);
        canvas.restore();
    }

    private void drawBoard(Canvas canvas) {
        canvas.drawBitmap(board, 0, 0, null);
        for (Path path : strokes) {
            canvas.drawPath(path, paint);
        }
    }

    /** Board and strokes as one bitmap of the board's size. */
    public Bitmap getBitmap() {
        Bitmap out = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        drawBoard(new Canvas(out));
        return out;
    }
}
