package handle.mind.draw.activty

import android.widget.ImageView

/**
 * The level of the image: ImageView has setImageLevel but no getter, so it is read from the drawable.
 */
var ImageView.imageLevel: Int
  get() = drawable.level
  set(value) = setImageLevel(value)
