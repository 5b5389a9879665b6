/*
 * Shows a configurable dialog as a DialogFragment, built by chained setters that store each value
 * in a field and mirror it into the arguments Bundle, so onCreate can read it back after
 * recreation. Callbacks cannot go into a Bundle, so the lambdas sit in companion-object statics
 * shared by every instance, and only "added" flags travel in the arguments. At runtime, onCreate
 * restores the fields, onCreateView inflates the layout and runs the build callback, onViewCreated
 * fills the default widgets and wires their clicks, and onStart sizes the window. show() does
 * nothing unless setFragmentManager was called first.
 */
package com.tellazo.alpha.stage.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.tellazo.alpha.R
import com.tellazo.alpha.stage.ext.gone
import com.tellazo.alpha.stage.ext.setLPWidth
import com.tellazo.alpha.stage.ext.setVisibilityEx
import com.tellazo.alpha.utils.DPUtils

class BaseDialog : DialogFragment() {

    private var mLayoutRes = 0 // 布局View
    /**
     * Pixel value written directly into the window LayoutParams in onStart; 0 or a negative value
     * keeps the window's own width.
     */
    private var mWidth = 0 // 宽度
    /**
     * Stored in dp and converted with DPUtils.dip2px before it is applied as the OK button's
     * layout width.
     */
    private var leftButtonWidth = 0 // 左侧按钮宽度
    private var mHeight = 0 // 高度
    private var mAnimRes = 0 // 进场、退场动画
    private var mCanceledOnTouchOutside = false // 触摸外部是否取消

    private var mTitle: String? = null
    private var mContent: String? = null
    private var mMessage: String? = null

    /**
     * Sets the message size in SP units; 0 keeps the size from the layout. The setter also writes
     * the value back into arguments, so the assignment in onCreate re-stores the same value.
     */
    var messageTestSize=0
        set(value) {
            field = value
            arguments?.putInt("messageTestSize", value)
        }
    private var leftButtonStr: String? = ""
    /**
     * A null color is stored as 0, and onViewCreated treats 0 as "keep the layout's text color".
     */
    var leftButtonColor: Int? =0
        set(value) {
            field = value
            arguments?.putInt("leftButtonColor", value ?: 0)
        }
    private var leftButtonRes: Int? = 0
    private var rightButtonStr: String? = ""
    var rightButtonColor: Int? =0
        set(value) {
            field = value
            arguments?.putInt("rightButtonColor", value ?: 0)
        }
    private var rightButtonRes: Int? = 0
    /**
     * Not written to arguments, so a recreated dialog falls back to the normal default typeface.
     */
    var messageTypeface =Typeface.defaultFromStyle(Typeface.NORMAL)

    /**
     * Defaults to true here and in onCreate's getBoolean, so the cancel button dismisses unless
     * this is turned off.
     */
    private var mNegativeToDismiss = true

    /**
     * These flags come from the arguments and decide whether this instance invokes the matching
     * static lambda, so a dialog whose arguments never recorded a callback ignores one registered
     * by another dialog.
     */
    private var mBuildMethodAdded = false
    private var mDismissMethodAdded = false
    private var mNegativeButtonMethodAdded = false
    private var mPositiveButtonMethodAdded = false

    companion object {
        /**
         * One slot per callback for the whole process: registering a callback on a second
         * BaseDialog replaces the first dialog's.
         */
        private var mFragment: FragmentManager? = null
        private var mBuildMethod:((dialog: Dialog?, view: View?) -> Unit)? = null // dialog生成后的回调
        private var mDismissMethod:(() -> Unit)? = null // dialog删除回调
        private var mNegativeButtonMethod:((dialog: Dialog?, view: View?) -> Unit)? = null // 取消按钮回调
        private var mPositiveButtonMethod:((dialog: Dialog?, view: View?) -> Unit)? = null // 确定按钮回调

        const val BASE_DIALOG_TAG: String = "BASE_DIALOG" // TAG
    }

    init {
        // The arguments Bundle must exist before any setter runs, because every setter writes
        // through arguments?. and would otherwise be skipped.
        arguments = Bundle()
    }

    /**
     * Missing keys read as 0, null or false, except mNegativeToDismiss, which defaults to true, so
     * unset options fall back to the layout's defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mLayoutRes = it.getInt("mLayoutRes")
            mWidth = it.getInt("mWidth")
            leftButtonWidth= it.getInt("leftButtonWidth")
            mHeight = it.getInt("mHeight")
            mAnimRes = it.getInt("mAnimRes")
            leftButtonRes = it.getInt("leftButtonRes")
            rightButtonRes = it.getInt("rightButtonRes")
            leftButtonColor = it.getInt("leftButtonColor")
            rightButtonColor = it.getInt("rightButtonColor")
            messageTestSize = it.getInt("messageTestSize")

            mTitle = it.getString("mTitle")
            mContent = it.getString("mContent")
            mMessage = it.getString("mMessage")

            leftButtonStr = it.getString("leftButtonStr")
            rightButtonStr = it.getString("rightButtonStr")

            mNegativeToDismiss = it.getBoolean("mNegativeToDismiss", true)
            mCanceledOnTouchOutside = it.getBoolean("mCanceledOnTouchOutside")

            mBuildMethodAdded = it.getBoolean("mBuildMethodAdded")
            mDismissMethodAdded = it.getBoolean("mDismissMethodAdded")
            mNegativeButtonMethodAdded = it.getBoolean("mNegativeButtonMethodAdded")
            mPositiveButtonMethodAdded = it.getBoolean("mPositiveButtonMethodAdded")
        }
    }

    /**
     * A layout resource greater than 0 selects the custom layout, otherwise R.layout.dialog_base
     * is used. The build callback runs before onViewCreated, so texts and visibility that
     * onViewCreated sets on the default ids replace any changes the callback made to them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 设置通用布局 或 自定义布局
        val view = inflater.inflate(
            if (mLayoutRes >0)  mLayoutRes else R.layout.dialog_base,
            container, false
        )
        Log.e("fred","onCreateView: ${mLayoutRes == 0}")
        // Always cancelable, so the back key closes the dialog; only touches outside the dialog
        // are configurable.
        isCancelable = true // 设置是否可以取消
        dialog?.setCanceledOnTouchOutside(mCanceledOnTouchOutside) // 设置点击外部是否可以取消

        // 回调
        if (mBuildMethodAdded) {
            mBuildMethod?.invoke(dialog, view)
        }
        return view
    }

    /**
     * Most lookups use ?., so a custom layout without one of the default ids skips that step.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 设置通用控件默认值
        val isTitle = !TextUtils.isEmpty(mTitle)
        val isContent = !TextUtils.isEmpty(mContent)
        val isMessage = !TextUtils.isEmpty(mMessage)
        Log.e("fred","onViewCreated: $isTitle")
        if (isTitle) {
            view.findViewById<TextView>(R.id.tv_dialog_title)?.text=mTitle
            view.findViewById<TextView>(R.id.tv_dialog_title_only)?.text=mTitle
        }
        // tv_dialog_title is always hidden; the title appears only in tv_dialog_title_only. For
        // example, with the title "Hi", tv_dialog_title_only shows "Hi" and tv_dialog_title is
        // GONE.
        view.findViewById<TextView>(R.id.tv_dialog_title)?.gone()
        if (isContent) {
            view.findViewById<TextView>(R.id.tv_dialog_content)?.text=mContent
        }
        view.findViewById<TextView>(R.id.tv_dialog_title_only)?.visibility= if(isTitle) View.VISIBLE else View.GONE
        if (isMessage) {
            view.findViewById<TextView>(R.id.tv_dialog_message)?.text=mMessage
        }

        // Content and message views are shown only when their strings are non-empty, so setting
        // nothing leaves the layout's placeholder text hidden.
        view.findViewById<TextView>(R.id.tv_dialog_content)?.visibility= if(isContent) View.VISIBLE else View.GONE

        view.findViewById<TextView>(R.id.tv_dialog_message)?.visibility= if(isMessage) View.VISIBLE else View.GONE

        // For example, messageTestSize 16 gives a 16sp message.
        if (messageTestSize!=0){
            view.findViewById<TextView>(R.id.tv_dialog_message)?.setTextSize(TypedValue.COMPLEX_UNIT_SP,messageTestSize.toFloat())
        }

        if (!rightButtonStr.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.btn_dialog_cancel)?.text=rightButtonStr
        }
        // The right text drives btn_dialog_cancel; its visibility follows whether rightButtonStr
        // is non-empty. The OK button's visibility is never changed here.
        view.findViewById<View>(R.id.btn_dialog_cancel).setVisibilityEx(!rightButtonStr.isNullOrEmpty())
        if (!leftButtonStr.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.btn_dialog_ok)?.text=leftButtonStr
        }

        // For background resources and colors, 0 means unset, so only explicitly chosen values
        // replace the layout's styling.
        if (leftButtonRes!=0){
            view.findViewById<TextView>(R.id.btn_dialog_ok)?.setBackgroundResource(leftButtonRes!!)
        }
        if (leftButtonColor!=0){
            view.findViewById<TextView>(R.id.btn_dialog_ok)?.setTextColor(leftButtonColor!!)
        }
        if (rightButtonRes!=0){
            view.findViewById<TextView>(R.id.btn_dialog_cancel)?.setBackgroundResource(rightButtonRes!!)
        }
        if (rightButtonColor!=0){
            view.findViewById<TextView>(R.id.btn_dialog_cancel)?.setTextColor(rightButtonColor!!)
        }

        if (leftButtonWidth!=0){
            // post defers the width change until the button has been attached. Inside, the button
            // is looked up again through the fragment's current view. For example, leftButtonWidth
            // 120 applies DPUtils.dip2px(context, 120) as the width.
            view.findViewById<TextView>(R.id.btn_dialog_ok).post {
                this@BaseDialog.view?.findViewById<TextView>(R.id.btn_dialog_ok)?.setLPWidth(DPUtils.dip2px(context, leftButtonWidth))
            }
        }

        // A typeface is applied only when it differs from the default normal typeface, so the
        // layout's own font stays otherwise.
        if (messageTypeface!=Typeface.defaultFromStyle(Typeface.NORMAL)){
            view.findViewById<TextView>(R.id.tv_dialog_message)?.setTypeface(messageTypeface)
        }
        // 设置通用按钮点击事件
        view.findViewById<TextView>(R.id.btn_dialog_cancel)?.setOnClickListener(mButtonHandler)
        view.findViewById<TextView>(R.id.btn_dialog_ok)?.setOnClickListener(mButtonHandler)
        view.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener(mButtonHandler)

    }


    /**
     * Runs on every start, so the window animation, size, dim and gravity are reapplied after each
     * return to the foreground.
     */
    override fun onStart() {
        super.onStart()
        // 设置动画、宽高等属性
        val dialog = dialog ?: return
        val dialogWindow = dialog.window ?: return
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        // A transparent window background lets the layout's own background shape show instead of
        // the platform dialog frame.
        dialogWindow.setBackgroundDrawable(ColorDrawable(0))
        if (mAnimRes > 0) {
            dialogWindow.setWindowAnimations(mAnimRes)
        }
        if (mWidth > 0) {
            lp.width = mWidth
        }
        if (mHeight > 0) {
            lp.height = mHeight
        }
        // 0.4 dims the screen behind the dialog to 40%.
        lp.dimAmount = 0.4f // 背景色为40%的半透明

        lp.gravity = Gravity.CENTER

        dialogWindow.attributes = lp
    }



    /**
     * Returns early when no FragmentManager is attached. dismissAllowingStateLoss avoids the
     * IllegalStateException that a plain dismiss can raise after the host's state has been saved.
     */
    override fun dismiss() { // fragment.dismiss优化
        if (fragmentManager == null) {
            return
        }
        super.dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        // The dismiss callback runs from onDestroy, so it fires once the fragment is torn down,
        // unless it is only being recreated for a configuration change.
        if (mDismissMethodAdded && activity?.isChangingConfigurations != true) {
            // mDismissMethod is the static slot, so it is whichever dismiss callback was
            // registered last.
            mDismissMethod?.invoke()
        }
        super.onDestroy()
    }

    /** 通用按钮调用回调方法  */
    private val mButtonHandler: View.OnClickListener = View.OnClickListener { v ->
        if (v === view?.findViewById<View>(R.id.btn_dialog_cancel)) {
            // Cancel dismisses first (when allowed) and then calls the negative callback with the
            // dialog and the fragment's view. The OK branch never dismisses by itself, so its
            // callback must close the dialog if needed. iv_close only dismisses, with no callback.
            if (mNegativeToDismiss) {
                dismiss()
            }
            if (mNegativeButtonMethodAdded) {
                mNegativeButtonMethod?.invoke(dialog, baseView)
            }
        } else if (v === view?.findViewById<View>(R.id.btn_dialog_ok)) {
            if (mPositiveButtonMethodAdded) {
                mPositiveButtonMethod?.invoke(dialog, baseView)
            }
        } else if (v===view?.findViewById<View>(R.id.iv_close)){
            dismiss()
        }
    }

    /**
     * Simply the fragment's root view, which is null before onCreateView or after the view is
     * destroyed.
     */
    private val baseView: View?
        /** 获取dialog的View对象  */
        get() = view // 默认为fragment的ContentView

    /** 设置管理器Fragment  */
    fun setFragmentManager(fragment: FragmentManager): BaseDialog {
        // Stored in the static slot, not in arguments, and shared by all instances, so a later
        // call on any BaseDialog replaces it.
        mFragment = fragment
        return this
    }

    /** 设置展示布局  */
    fun setDialogView(@LayoutRes layoutRes: Int): BaseDialog {
        // A value of 0 or less makes onCreateView fall back to R.layout.dialog_base.
        mLayoutRes = layoutRes
        arguments?.putInt("mLayoutRes", mLayoutRes)
        return this
    }

    /** 设置宽高  */
    fun setWindowSize(width: Int, height: Int): BaseDialog {
        // Both values are pixels; pass 0 for either to keep the window's own size on that axis.
        setWidth(width)
        setHeight(height)
        return this
    }

    /** 设置宽度  */
    fun setWidth(width: Int): BaseDialog {
        mWidth = width
        arguments?.putInt("mWidth", mWidth)
        return this
    }

    /** 设置高度  */
    fun setHeight(height: Int): BaseDialog {
        mHeight = height
        arguments?.putInt("mHeight", mHeight)
        return this
    }

    /** 设置进场、退场动画Res  */
    fun setAnimStyle(@StyleRes animStyle: Int): BaseDialog {
        mAnimRes = animStyle
        arguments?.putInt("mAnimRes", mAnimRes)
        return this
    }

    /** 设置通用标题  */
    fun setTitle(title: String): BaseDialog {
        // Title, content and message are kept in both the field and the arguments; an empty string
        // hides the matching view, just as unset does.
        this.mTitle = title
        arguments?.putString("mTitle", this.mTitle)
        return this
    }

    fun setContent(content: String): BaseDialog {
        this.mContent = content
        arguments?.putString("mContent", this.mContent)
        return this
    }

    fun setMessage(message: String): BaseDialog {
        this.mMessage = message
        arguments?.putString("mMessage", this.mMessage)
        return this
    }

    /** 设置通用正面按钮文本  */
    fun setLeftButtonStr(str: String): BaseDialog {
        // The left text goes to btn_dialog_ok. Unlike the right button, an empty value does not
        // hide it.
        leftButtonStr = str
        arguments?.putString("leftButtonStr", leftButtonStr)
        return this
    }
    fun setLeftButtonBg(@DrawableRes resId: Int): BaseDialog {
        leftButtonRes = resId
        // The !! cannot fail here because resId is a non-null Int parameter.
        arguments?.putInt("leftButtonRes", leftButtonRes!!)
        return this
    }
    fun setLeftButtonWidth(width: Int): BaseDialog {
        leftButtonWidth = width
        arguments?.putInt("leftButtonWidth", leftButtonWidth)
        return this
    }
    /** 设置通用负面按钮文本  */
    fun setRightButtonStr(str: String): BaseDialog {
        rightButtonStr = str
        arguments?.putString("rightButtonStr", rightButtonStr)
        return this
    }
    fun setRightButtonBg(@DrawableRes resId: Int): BaseDialog {
        rightButtonRes = resId
        arguments?.putInt("rightButtonRes", rightButtonRes!!)
        return this
    }

    /** 设置点击取消按钮后是否关闭dialog   */
    fun setNegativeToDismiss(negativeToDismiss: Boolean): BaseDialog {
        mNegativeToDismiss = negativeToDismiss
        // When false, the cancel button only runs the negative callback and the dialog stays open.
        arguments?.putBoolean("mNegativeToDismiss", mNegativeToDismiss)
        return this
    }

    /** 设置触摸外部是否取消  */
    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): BaseDialog {
        mCanceledOnTouchOutside = canceledOnTouchOutside
        arguments?.putBoolean("mCanceledOnTouchOutside", mCanceledOnTouchOutside)
        return this
    }

    /** 设置dialog实例化完毕的回调方法  */
    fun setBuildMethod(buildMethod: (dialog: Dialog?, view: View?) -> Unit): BaseDialog {
        mBuildMethod = buildMethod
        // The flag can only be set to true; nothing in this class clears it once a callback has
        // been registered.
        arguments?.putBoolean("mBuildMethodAdded", true)
        return this
    }

    /** 设置dialog消失回调方法  */
    fun setDismissMethod(dismissMethod: () -> Unit): BaseDialog {
        mDismissMethod = dismissMethod
        arguments?.putBoolean("mDismissMethodAdded", true)
        return this
    }

    /** 设置取消按钮回调方法  */
    fun setNegativeButtonMethod(negativeButtonMethod: (dialog: Dialog?, view: View?) -> Unit): BaseDialog {
        mNegativeButtonMethod = negativeButtonMethod
        arguments?.putBoolean("mNegativeButtonMethodAdded", true)
        return this
    }

    /** 设置确定按钮回调方法  */
    fun setPositiveButtonMethod(positiveButtonMethod: (dialog: Dialog?, view: View?) -> Unit): BaseDialog {
        mPositiveButtonMethod = positiveButtonMethod
        arguments?.putBoolean("mPositiveButtonMethodAdded", true)
        return this
    }

    /** 显示dialog  */
    fun show() {
        // Reflection sets DialogFragment's private mDismissed to false and mShownByMe to true, as
        // the library's show does. This lets the transaction use commitAllowingStateLoss, which
        // does not throw after the host's state is saved. If either field cannot be found or set,
        // it falls back to the normal show with the same tag.
        val fragment = mFragment ?: return
        val transaction = fragment.beginTransaction()
        try {
            var field = DialogFragment::class.java.getDeclaredField("mDismissed")
            field.isAccessible = true
            field.set(this, false)
            field = DialogFragment::class.java.getDeclaredField("mShownByMe")
            field.isAccessible = true
            field.set(this, true)
        } catch (e: Exception) {
            super.show(transaction, BASE_DIALOG_TAG)
            return
        }
        val prevFragment = fragment.findFragmentByTag(BASE_DIALOG_TAG)
        // Removing any fragment already under BASE_DIALOG_TAG in the same transaction keeps at
        // most one BaseDialog attached to this manager at a time.
        if (prevFragment != null) { // 先执行删除
            transaction.remove(prevFragment)
        }
        transaction.add(this, BASE_DIALOG_TAG)
        transaction.commitAllowingStateLoss()
    }

}
