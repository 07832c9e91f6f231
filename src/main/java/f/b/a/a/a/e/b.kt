package f.b.a.a.a.e

import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Every method throws NullPointerException, whatever its argument; none returns normally.
 */
open class b {

  fun a(i: Int) {
    throw NullPointerException()
  }

  fun b(): f.b.a.a.a.d.b {
    throw NullPointerException()
  }

  fun c(): f.b.a.a.a.d.a {
    throw NullPointerException()
  }

  fun d(): Boolean {
    throw NullPointerException()
  }

  fun e(holder: BaseViewHolder) {
    throw NullPointerException()
  }
}
