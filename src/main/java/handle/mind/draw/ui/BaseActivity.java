package handle.mind.draw.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout of getLayoutId(), binds its views with ButterKnife and calls initViews(). The
 * back key goes through confirmExit().
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity activity;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    /**
     * initViews runs after every subclass's onCreate, so an AdAwareActivity is already subscribed
     * to the ad events when initViews asks for an ad.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    protected void confirmExit() {
        finish();
    }
}
