/*
 * No-argument callback whose invoke has an empty body, so calling it has no effect.
 */
package com.tellazo.alpha.stage.activity

/**
 * 切换页码事件
 */
internal object WritingTipsGuideActivityNoviceTipConfirm : () -> Unit {
    override fun invoke() {
    }
}
