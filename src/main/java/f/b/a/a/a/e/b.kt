/*
 * Declares an open class b with five methods that take no action on their arguments; each one
 * throws NullPointerException as soon as it is called, so none returns a value.
 */
package f.b.a.a.a.e

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class b {

  fun a(i: Int) {
    throw NullPointerException()
  }

  fun b(): LoadMoreStatus {
    throw NullPointerException()
  }

  fun c(): BaseLoadMoreView {
    throw NullPointerException()
  }

  fun d(): Boolean {
    throw NullPointerException()
  }

  fun e(holder: BaseViewHolder) {
    throw NullPointerException()
  }
}
