/*
 * Hosts a mind-map editor in which a TreeView shows a tree of string nodes, built either from a
 * Document passed in the intent or from a single default root. The tree is stored back to LitePal
 * as a Document with nested DocumentItem rows. Tree setup only runs once the storage-permission
 * callback reports that all permissions are granted. Each insert, edit or delete goes through
 * addOp, and undoOp/redoOp then walk the ops list with opIndex. The image level of the two
 * undo/redo icons doubles as their enabled flag, where level 1 means there is nothing to do.
 * Documents whose flag is 0 are read-only, so edits and saving are refused and leaving skips the
 * prompt.
 */
package handle.mind.draw.activty

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import f.d.a.b
import f.d.a.g_2
import handle.mind.draw.R
import handle.mind.draw.ads.AdAwareActivity
import handle.mind.draw.entity.Document
import handle.mind.draw.entity.DocumentItem
import handle.mind.draw.entity.DocumentOp
import handle.mind.draw.sdk.DensityUtil
import handle.mind.draw.view.document.NodeView
import handle.mind.draw.view.document.TreeLayoutManager
import handle.mind.draw.view.document.TreeView
import handle.mind.draw.view.document.model.NodeModel
import handle.mind.draw.view.document.model.TreeModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.litepal.LitePal

class DocumentAddActivity : AdAwareActivity() {

  override fun getLayoutId(): Int {
    return R.layout.activity_document_add
  }

  /**
   * Taken from the TreeView when saving, and set again whenever a new root model is installed.
   */
  private var treeModel: TreeModel<String>? = null
  private var insertSiblingDialog: QMUIDialog? = null
  private var insertChildDialog: QMUIDialog? = null
  private var titleDialog: QMUIDialog? = null
  /**
   * True when no Document came in the intent; a new document is saved without first deleting old
   * rows, and it always asks before exiting.
   */
  private var isNew = false
  /**
   * Replaced by the intent's Document when one is given; a new one gets flag 1 so that
   * checkReadOnly lets it be edited.
   */
  private var document = Document()
  /**
   * Operation history in order of application; opIndex points at the last applied op and is -1
   * when nothing can be undone.
   */
  private val ops: ArrayList<DocumentOp> = ArrayList()
  /**
   * Ops that were undone and can still be redone; addOp strips them from ops.
   */
  private val undoneOps: ArrayList<DocumentOp> = ArrayList()
  private var opIndex = -1

  /**
   * Starting a new operation drops the redo history. For example, with ops [A, B] and opIndex 1,
   * undoing B leaves undoneOps [B] and opIndex 0; adding C then removes B, giving [A, C] with
   * opIndex 1, so undo is enabled and redo disabled.
   */
  private fun addOp(op: DocumentOp) {
    ops.removeAll(undoneOps)
    undoneOps.clear()

    ops.add(op)
    opIndex = ops.size - 1

    findViewById<ImageView>(R.id.ivDocumentAddBack).setImageLevel(0)
    findViewById<ImageView>(R.id.ivDocumentAddReback).setImageLevel(1)
  }

  private fun showInsertSiblingDialog() {
    if (checkReadOnly()) {
      return
    }

    val treeView = findViewById<TreeView>(R.id.treeView)
    // The root has no parent, so no sibling can be inserted next to it.
    if (treeView.currentFocusNode.parentNode == null) {
      Toast.makeText(this, "该主题不支持此操作！", Toast.LENGTH_SHORT).show()
    } else {
      // Built once and reused; confirming clears the text field so the next show starts empty,
      // while an empty entry only shows a toast and leaves the dialog open.
      if (insertSiblingDialog == null) {
        val b = QMUIDialog.EditTextDialogBuilder(this)
        b.setTitle("插入同级")
        b.setPlaceholder("在此输入内容...")
        b.setInputType(InputType.TYPE_CLASS_TEXT)
        b.addAction("取消", QMUIDialogAction.ActionListener { dialog, _ -> dialog.dismiss() })
        b.addAction("确定", object : QMUIDialogAction.ActionListener {
          override fun onClick(dialog: QMUIDialog, index: Int) {
            val et = b.editText
            val content = et.text.toString()
            if (!TextUtils.isEmpty(content)) {
              et.setText("")
              // The returned model is recorded so that undo can later delete exactly this node.
              val model = treeView.addSiblingNode(content)
              addOp(DocumentOp(model, 1, 0))
              dialog.dismiss()
            } else {
              Toast.makeText(this@DocumentAddActivity, "请输入内容！", Toast.LENGTH_SHORT).show()
            }
          }
        })
        insertSiblingDialog = b.create()
      }

      insertSiblingDialog!!.show()
    }
  }

  private fun showInsertChildDialog() {
    if (checkReadOnly()) {
      return
    }

    // Built lazily like the sibling dialog; the model returned by addChildNode is recorded so that
    // undo can delete it.
    if (insertChildDialog == null) {
      val b = QMUIDialog.EditTextDialogBuilder(this)
      b.setTitle("插入子级")
      b.setPlaceholder("在此输入内容...")
      b.setInputType(InputType.TYPE_CLASS_TEXT)
      b.addAction("取消", QMUIDialogAction.ActionListener { dialog, _ -> dialog.dismiss() })
      b.addAction("确定", object : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog, index: Int) {
          val et = b.editText
          val content = et.text.toString()
          if (!TextUtils.isEmpty(content)) {
            et.setText("")
            val model = findViewById<TreeView>(R.id.treeView).addChildNode(content)
            addOp(DocumentOp(model, 2, 0))
            dialog.dismiss()
          } else {
            Toast.makeText(this@DocumentAddActivity, "请输入内容！", Toast.LENGTH_SHORT).show()
          }
        }
      })
      insertChildDialog = b.create()
    }

    if (insertChildDialog != null) {
      insertChildDialog!!.show()
    }
  }

  override fun initViews() {
    val topBar = findViewById<QMUITopBarLayout>(R.id.topbar)
    topBar.addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn1).setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        confirmExit()
      }
    })
    topBar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        trySave()
      }
    })

    // Both icons start at level 1 (disabled) because no operation has been recorded yet.
    findViewById<ImageView>(R.id.ivDocumentAddBack).setImageLevel(1)
    findViewById<ImageView>(R.id.ivDocumentAddReback).setImageLevel(1)
    //请求权限
      requestStoragePermission()

      showInterstitialAd()
  }

  /**
   * Rebuilds the subtree depth first. Each item becomes a node whose parentNode is set before
   * addNode, so a parent is always added before its descendants, whose rows are fetched by the
   * item's id; an empty list ends the recursion.
   */
  private fun loadChildItems(pNode: NodeModel<String>, children: ArrayList<DocumentItem>) {
    var node: NodeModel<String>
    var subItems: ArrayList<DocumentItem>

    for (item in children) {
      node = NodeModel(item.secondaryTheme)
      node.parentNode = pNode
      findViewById<TreeView>(R.id.treeView).addNode(node)

      subItems = item.getDocumentItems(item.id.toString())
      loadChildItems(node, subItems)
    }
  }

  /**
   * Routes clicks from the four editing icons by comparing v with each view; any other view is
   * ignored.
   */
  fun opTreeView(v: View) {
    if (v == findViewById<View>(R.id.ivDocumentAddBack)) {
      undoOp()
    } else if (v == findViewById<View>(R.id.ivDocumentAddReback)) {
      redoOp()
    } else if (v == findViewById<View>(R.id.ivInsertSibling)) {
      showInsertSiblingDialog()
    } else if (v == findViewById<View>(R.id.ivInsertChild)) {
      showInsertChildDialog()
    }
  }

  private fun undoOp() {
    val iv = findViewById<ImageView>(R.id.ivDocumentAddBack)
    // Level 1 on the undo icon means nothing is left to undo, which keeps opIndex from being read
    // below 0.
    if (iv.drawable.level == 1) {
      return
    }

    val op: DocumentOp = ops[opIndex]
    // Undo by flag2: 0 removes a node that was inserted, 2 re-adds a node that was deleted, and 1
    // swaps the node's text back to updateValue.
    when (op.flag2) {
      0 -> {
        findViewById<TreeView>(R.id.treeView).deleteNode(op.models)
        undoneOps.add(op)
        decrementOpIndex()
      }
      1 -> {
        val value = op.models.value
        val model = findViewById<TreeView>(R.id.treeView).changeNodeValue(op.models, op.updateValue)
        // The replacement op stores the text just overwritten, so a redo of this entry swaps it
        // back again; it also goes into undoneOps so that a later addOp can drop it.
        val newOp = DocumentOp(model, value, 0, 1)
        ops[opIndex] = newOp

        undoneOps.add(newOp)
        decrementOpIndex()
      }
      2 -> {
        findViewById<TreeView>(R.id.treeView).addNode(op.models)
        undoneOps.add(op)
        decrementOpIndex()
      }
    }

    // Once the first op has been undone, opIndex is -1 and the undo icon is disabled.
    if (opIndex < 0) {
      iv.setImageLevel(1)
    }
  }

  private fun redoOp() {
    val iv = findViewById<ImageView>(R.id.ivDocumentAddReback)
    // Level 1 on the redo icon means no undone op follows opIndex.
    if (iv.drawable.level == 1) {
      return
    }

    incrementOpIndex()
    val op: DocumentOp = ops[opIndex]
    // The op is applied again, so addOp must no longer strip it from ops.
    undoneOps.remove(op)
    // Redo reverses the undo branches: 0 re-adds the inserted node when flag1 is 1 or 2, 1 swaps
    // the text once more and keeps the displaced text, and 2 deletes the node again.
    when (op.flag2) {
      0 -> {
        if (op.flag1 == 2) {
          findViewById<TreeView>(R.id.treeView).addNode(op.models)
        } else if (op.flag1 == 1) {
          findViewById<TreeView>(R.id.treeView).addNode(op.models)
        }
      }
      1 -> {
        val value = op.models.value
        val model = findViewById<TreeView>(R.id.treeView).changeNodeValue(op.models, op.updateValue)
        val newOp = DocumentOp(model, value, 0, 1)
        ops[opIndex] = newOp
      }
      2 -> {
        findViewById<TreeView>(R.id.treeView).deleteNode(op.models)
      }
    }

    // Reaching the last recorded op disables redo; with two ops, for example, redo turns off once
    // opIndex is back at 1.
    if (opIndex >= ops.size - 1) {
      iv.setImageLevel(1)
    }
  }

  /**
   * 操作索引加一
   */
  private fun incrementOpIndex() {
    opIndex++
    val iv = findViewById<ImageView>(R.id.ivDocumentAddBack)
    // After a forward step there is always an op to undo.
    iv.setImageLevel(0)
  }

  /**
   * 操作索引减一
   */
  private fun decrementOpIndex() {
    opIndex--
    val iv = findViewById<ImageView>(R.id.ivDocumentAddReback)
    // After a backward step there is always an op to redo.
    iv.setImageLevel(0)
  }

  /**
   * 检查是否为示例文档（示例文档不可修改）
   */
  private fun checkReadOnly(): Boolean {
    // Example documents carry flag 0, while new documents are given flag 1 in setupTreeView.
    if (document.flag == 0) {
      Toast.makeText(this, "这是示例文档，不支持修改！", Toast.LENGTH_SHORT).show()
      return true
    }
    return false
  }

  /**
   * 尝试保存文档
   */
  private fun trySave() {
    if (checkReadOnly()) {
      return
    }

    // A document that already has a title is saved at once and the screen closes; otherwise a
    // cached title dialog is shown, and the screen closes only after a non-empty title has been
    // saved.
    if (!TextUtils.isEmpty(document.title)) {
      saveDocument(document.title)
      finish()
    } else {
      if (titleDialog == null) {
        val b = QMUIDialog.EditTextDialogBuilder(this)
        b.setTitle("提示")
        b.setPlaceholder("在此输入标题...")
        b.setInputType(InputType.TYPE_CLASS_TEXT)
        b.addAction("取消", QMUIDialogAction.ActionListener { dialog, _ -> dialog.dismiss() })
        b.addAction("确定", object : QMUIDialogAction.ActionListener {
          override fun onClick(dialog: QMUIDialog, index: Int) {
            val et = b.editText
            val title = et.text.toString()
            if (!TextUtils.isEmpty(title)) {
              et.setText("")
              saveDocument(title)
              dialog.dismiss()
              finish()
            } else {
              Toast.makeText(this@DocumentAddActivity, "请输入标题！", Toast.LENGTH_SHORT).show()
            }
          }
        })
        titleDialog = b.create()
      }

      titleDialog!!.show()
    }
  }

  /**
   * 递归保存子节点
   */
  private fun saveChildItems(item: DocumentItem, pNode: NodeModel<String>) {
    val nodes = pNode.childNodes
    var documentItem: DocumentItem
    for (model in nodes) {
      documentItem = DocumentItem()
      documentItem.secondaryTheme = model.value
      documentItem.documentItemId = item.id
      // Each row is saved before recursing so that its LitePal id exists when its own children
      // copy it into documentItemId.
      documentItem.save()

      saveChildItems(documentItem, model)
    }
  }

  private fun saveDocument(title: String?) {
    treeModel = findViewById<TreeView>(R.id.treeView).treeModel
    // 主题
    val mainNode = treeModel!!.rootNode

    // Editing an existing document rewrites it: all old item rows (deepest first) and the Document
    // row are deleted, then everything is saved anew from the current tree.
    if (!isNew) {
      if (document.documentItems.size > 0) {
        deleteItemsRecursive(document.documentItems)
        document.documentItems.clear()
      }
      LitePal.delete(Document::class.java, document.id.toLong())
    }

    val date = Calendar.getInstance().time
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    // The constructor pattern is replaced here, so 14:07 on 5 March is formatted as "3月05日 14:07".
    sdf.applyPattern("M月dd日 HH:mm")
    // 日期
    val time = sdf.format(date)

    document.title = title
    document.time = time
    document.mainTheme = mainNode.value

    // 子主题
    var documentItem: DocumentItem
    // Only the root's direct children become top-level items; they get no documentItemId and are
    // linked through document.documentItems, while deeper nodes link by documentItemId.
    for (secondaryNode in mainNode.childNodes) {
      documentItem = DocumentItem()
      documentItem.secondaryTheme = secondaryNode.value
      documentItem.save()

      // 保存所有子节点
      saveChildItems(documentItem, secondaryNode)
      document.documentItems.add(documentItem)
    }

    document.save()

    // Marks the result as OK; trySave and the title dialog finish the activity right after.
    setResult(Activity.RESULT_OK)
  }

  /**
   * 递归删除文档子项
   */
  private fun deleteItemsRecursive(children: ArrayList<DocumentItem>) {
    var subItems: ArrayList<DocumentItem>

    for (item in children) {
      // Sub-items are fetched and deleted before the item itself, so a row is removed only after
      // all its descendants.
      subItems = item.getDocumentItems(item.id.toString())
      deleteItemsRecursive(subItems)

      LitePal.delete(DocumentItem::class.java, item.id.toLong())
    }
  }

  /**
   * 检查需要的权限
   */
  private fun requestStoragePermission() {
    // Tree setup depends on the callback below: setupTreeView is called only when b reports that
    // all requested permissions are granted, and any denial just shows a toast and leaves the tree
    // unconfigured.
    val xPermission = g_2.f(this)
    xPermission.d(arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
      ))
    xPermission.e(object : b {
        override fun a(deniedList: List<String>, never: Boolean) {
          Toast.makeText(this@DocumentAddActivity, "未授予相应权限，功能无法使用！", Toast.LENGTH_LONG).show()
        }

        override fun b(grantedList: List<String>, all: Boolean) {
          if (all) {
            setupTreeView()
          } else {
            Toast.makeText(this@DocumentAddActivity, "未授予相应权限，功能无法使用！", Toast.LENGTH_LONG).show()
          }
        }
      })
  }

  /**
   * 设置TreeView
   */
  private fun setupTreeView() {
    // The same 40 dp value, converted to pixels, is passed as both arguments of the layout
    // manager.
    val size = DensityUtil.dp2px(applicationContext, 40f)
    val treeView = findViewById<TreeView>(R.id.treeView)
    treeView.setTreeLayoutManager(TreeLayoutManager(size, size))
    // Long-pressing a node opens its edit/delete menu, which is refused for read-only documents.
    treeView.setTreeViewItemLongClick { view -> showNodeMenu((view as NodeView).treeNode) }

    // A Document in the "data" extra is opened for editing; otherwise a new document starts with a
    // single default root node.
    val s = intent.getSerializableExtra("data")
    if (s != null && s is Document) {
      isNew = false
      document = s
      loadDocumentTree()
    } else {
      isNew = true
      document.flag = 1
      val node: NodeModel<String> = NodeModel("主题内容")
      treeModel = TreeModel(node)
      treeView.setTreeModel(treeModel)
    }

    treeView.refresh()
  }

  /**
   * 加载文档树
   */
  private fun loadDocumentTree() {
    // The main theme becomes the root, and the stored items are attached below it through
    // loadChildItems.
    val node: NodeModel<String> = NodeModel(document.mainTheme)
    treeModel = TreeModel(node)
    findViewById<TreeView>(R.id.treeView).setTreeModel(treeModel)

    val items: ArrayList<DocumentItem> = document.documentItems
    loadChildItems(node, items)
  }

  /**
   * 显示节点菜单
   */
  private fun showNodeMenu(node: NodeModel<String>) {
    if (checkReadOnly()) {
      return
    }

    val menuBuilder = QMUIDialog.MenuDialogBuilder(this)
    menuBuilder.setTitle(node.value)
    menuBuilder.addItems(
      arrayOf("编辑", "删除"),
      DialogInterface.OnClickListener { dialog, which ->
        when (which) {
          0 -> {
            showEditNodeDialog(node)
          }
          1 -> {
            // 删除从树中删除，并记录操作
            findViewById<TreeView>(R.id.treeView).deleteNode(node)
            // The deleted node is recorded so that undo can re-add it with addNode.
            addOp(DocumentOp(node, 0, 2))
          }
        }

        dialog.dismiss()
      })

    val menu = menuBuilder.create()
    menu.show()
  }

  /**
   * 显示编辑节点内容对话框
   */
  private fun showEditNodeDialog(node: NodeModel<String>) {
    // The previous text is kept so that the recorded op can restore it on undo.
    val old = node.value

    val b = QMUIDialog.EditTextDialogBuilder(this)
    b.setTitle("提示")
    b.setPlaceholder("在此输入内容...")
    b.setDefaultText(old)
    b.setInputType(InputType.TYPE_CLASS_TEXT)
    b.addAction("取消", QMUIDialogAction.ActionListener { dialog, _ -> dialog.dismiss() })
    b.addAction("确定", object : QMUIDialogAction.ActionListener {
      override fun onClick(dialog: QMUIDialog, index: Int) {
        val et = b.editText
        val content = et.text.toString()
        if (!TextUtils.isEmpty(content)) {
          et.setText("")
          val model = findViewById<TreeView>(R.id.treeView).changeNodeValue(node, content)
          addOp(DocumentOp(model, old, 0, 1))
          dialog.dismiss()
        } else {
          Toast.makeText(this@DocumentAddActivity, "请输入内容！", Toast.LENGTH_SHORT).show()
        }
      }
    })

    b.create().show()
  }

  override fun confirmExit() {
    // A read-only document cannot have changed, so the activity closes without asking.
    if (document.flag == 0) {
      finish()
    } else {
      var canSave = false
      if (!isNew) {
        val ivBack = findViewById<ImageView>(R.id.ivDocumentAddBack)
        val ivReback = findViewById<ImageView>(R.id.ivDocumentAddReback)
        // An existing document counts as unchanged only when both icons are disabled; after one
        // edit is undone, for example, redo is still enabled and the prompt appears, and new
        // documents always prompt.
        canSave = (ivBack.drawable.level == 1 && ivReback.drawable.level == 1)
      }
      if (canSave) {
        finish()
      } else {
        val builder = QMUIDialog.MessageDialogBuilder(this)
        builder.setTitle("提示")
        builder.setMessage("文档还未保存确认退出吗?")
        builder.addAction("取消", QMUIDialogAction.ActionListener { dialog, _ -> dialog.dismiss() })
        builder.addAction("确认", object : QMUIDialogAction.ActionListener {
          override fun onClick(dialog: QMUIDialog, index: Int) {
            dialog.dismiss()
            finish()
          }
        })
        builder.create().show()
      }
    }
  }
}
