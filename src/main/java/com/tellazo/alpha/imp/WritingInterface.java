/*
 * Callback for writing screens: only onEevent must be implemented, while the score, dialog,
 * page-loading and strengthening hooks default to empty bodies.
 */
package com.tellazo.alpha.imp;

import android.view.View;

import io.reactivex.rxjava3.core.Emitter;

/**
 * The default onClickChangeScore never signals its Emitter, so a subscriber waiting on it gets no
 * result unless an implementer overrides it.
 */
public interface WritingInterface {

  /**
   修改分数
   */

  default void onClickChangeScore(View v, String id, int espId, Emitter<Boolean> emitter) {
  }

  /**
   清除关闭弹窗
   */

  default void clearTopDialog() {
  }

  /**
   初始化接口刷新布局
   */

  void onEevent();

  /**
   * 通知加载其他页面
   */
  default void loadBookOtherPage(){}

  /**
   * 通知加强
   */
  default void toStrengthening(int nodeId,String nodeTitle,int insteadWritingCount ){}


}
