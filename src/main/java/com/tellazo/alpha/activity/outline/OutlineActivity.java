/*
 * Shows a course outline for the category type passed in the launching intent, with two fragments
 * stacked in one container: the outline and the search results. The search bar switches between
 * them with show and hide, so each fragment keeps its state. Type 12 adds a grade picker whose
 * rows come from the course version list; picking a new row stores the version and replaces the
 * outline fragment. The category detail is loaded shortly after setup and feeds the intro button.
 * Each resume may prompt the user to bind WeChat, at most once every seven days.
 */
package com.tellazo.alpha.activity.outline;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.me.BindWeChatActivity;
import com.tellazo.alpha.activity.me.CouseIntroduceActivity;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.CouseColumnControll;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityOutlineBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.fragment.OutContentFragment;
import com.tellazo.alpha.fragment.SearchOutContentFragment;
import com.tellazo.alpha.model.CateGoryDetailModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.ActivityResourcesCheck;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.KeyboardUtils;
import com.tellazo.alpha.utils.ToastUtils;

/**
 * The layout comes from getLayoutId. The base class supplies binding and is expected to call
 * onClick, initView and initData; initView must run before initData, because initData reads type
 * and builds the picker from it.
 */
public class OutlineActivity extends BaseActivity<ActivityOutlineBinding> {


    /**
     * Replaced with a new instance whenever a different grade is picked, so any reference to it
     * must be read again after a grade change.
     */
    OutContentFragment outContentFragment;
    /**
     * Created once in initView and kept for the whole screen. It is only shown or hidden, never
     * replaced.
     */
    SearchOutContentFragment searchOutContentFragment;

    private CouseColumnControll couseColumnControll;
    private CateGoryDetailModel cateGoryDetailModel;


    /**
     * The category_type extra. It picks the title, the colours and the fragments' content; the
     * value 12 also turns on the grade picker.
     */
    int type;

    CentralMessageDialog centralMessageDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outline;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected boolean isEventBus() {
        return true;
    }

    @Override
    protected void onClick() {
        binding.lvRoot.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Tapping anywhere on the root closes the grade list if it is open. Most other
                // handlers here start with the same check, so a tap elsewhere dismisses the list
                // first.
                if (binding.lvSelectType.getVisibility() == View.VISIBLE) {
                    binding.lvSelectType.setVisibility(View.GONE);
                }
            }
        });

        binding.lvStartSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.lvSelectType.getVisibility() == View.VISIBLE) {
                    binding.lvSelectType.setVisibility(View.GONE);
                }
                binding.lvSearchView.setVisibility(View.VISIBLE);
                // For type 12 the grade label is anchored left of the expanded search field. The
                // close handler anchors it back to the start button, and addRule replaces the
                // earlier LEFT_OF target.
                if (type == 12) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.gradeRl.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.lv_search_view);
                    binding.gradeRl.setLayoutParams(layoutParams);
                }
                binding.lvStartSearchView.setVisibility(View.INVISIBLE);
                // Focus is moved to the field before the keyboard is opened, so typing goes
                // straight into the search box.
                binding.edTextSearch.requestFocus();
                KeyboardUtils.openKeyboard(binding.edTextSearch, OutlineActivity.this);
            }
        });


        binding.ivCloseSearch.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.lvSelectType.getVisibility() == View.VISIBLE) {
                    binding.lvSelectType.setVisibility(View.GONE);
                }
                binding.lvSearchView.setVisibility(View.INVISIBLE);
                binding.lvStartSearchView.setVisibility(View.VISIBLE);
                if (type == 12) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.gradeRl.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.lv_start_search_view);
                    binding.gradeRl.setLayoutParams(layoutParams);
                }
                KeyboardUtils.closeJp(OutlineActivity.this);
                // Clearing the text also fires the watcher below, which brings the outline
                // fragment back.
                binding.edTextSearch.setText("");
            }
        });

        binding.ivBack.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.lvSelectType.getVisibility() == View.VISIBLE) {
                    binding.lvSelectType.setVisibility(View.GONE);
                }
                finish();
            }
        });

        binding.ivYw.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.lvSelectType.getVisibility() == View.VISIBLE) {
                    binding.lvSelectType.setVisibility(View.GONE);
                }
                // This needs a loaded model, a non-empty content field and at least one image;
                // otherwise it shows a toast and does not open the intro page.
                if (cateGoryDetailModel == null || TextUtils.isEmpty(cateGoryDetailModel.getContent())
                        || cateGoryDetailModel.getImgs() == null || cateGoryDetailModel.getImgs().isEmpty()) {
                    ToastUtils.toastMessage("暂无课程介绍");
                    return;
                }
                Bundle bundle = new Bundle();
                // Only the first image is sent, under the key content; the text field is checked
                // above but not passed on.
                bundle.putString("content", cateGoryDetailModel.getImgs().get(0));
                bundle.putInt("type", type);
                toActivity(CouseIntroduceActivity.class, bundle, -1);
            }
        });

        binding.tvSearch.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.lvSelectType.getVisibility() == View.VISIBLE) {
                    binding.lvSelectType.setVisibility(View.GONE);
                }
                search();
            }
        });

        binding.edTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty box, whether the user deleted the text or the close button cleared it,
                // hides the search results and shows the outline again.
                if (TextUtils.isEmpty(s.toString())) {
                    //回到课程大纲的fragment
                    getSupportFragmentManager().beginTransaction().show(outContentFragment).hide(searchOutContentFragment).commit();
                }
            }
        });


    }

    @Override
    protected void initView() {
        // The intent must carry extras. If category_type is missing, getInt returns 0, which
        // matches no case in changeBgColor.
        type = getIntent().getExtras().getInt("category_type");
        outContentFragment = OutContentFragment.newInstance(type);

        searchOutContentFragment = SearchOutContentFragment.newInstance(type);
        // Both fragments are added to fl_view in one transaction, with only the outline visible;
        // search() and the text watcher later swap them with show and hide.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_view, outContentFragment).add(R.id.fl_view, searchOutContentFragment)
                .show(outContentFragment).hide(searchOutContentFragment).commit();


    }

    @Override
    protected void onResume() {
        super.onResume();
        //弹出微信绑定，一周弹出
        if (MMKVManager.getUser().getWx_bind() != 1 && MMKVManager.getIsWriteFinish() && !MMKVManager.getIsTipBindWechat() && getDateTip()) {
            // The write-finish flag is cleared so the prompt needs that flag set again before it
            // can return.
            MMKVManager.isWriteFinish(false);
            // The next prompt is allowed seven days from now (7 × 86,400,000 ms). For example, a
            // prompt at time T blocks getDateTip until T + 604,800,000.
            MMKVManager.setBindWechatDate(System.currentTimeMillis() + 7 * 86400000L);
            showBindWeChatDialog();
        }
    }

    /**
     * Returns true when no date has been stored yet (0), or when the current time is past the
     * stored date.
     */
    private boolean getDateTip() {
        if (MMKVManager.getBindWechatDate() == 0) {
            return true;
        } else {
            return System.currentTimeMillis() - MMKVManager.getBindWechatDate() > 0;
        }
    }

    @Override
    protected void initData() {
        couseColumnControll = new CouseColumnControll();

        if (type == 12) { //生字同步练显示年级
            binding.gradeTv.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_blue_down);
            // setCompoundDrawables draws the drawable with its own bounds. These bounds make it 25
            // px wide and 35 px tall, starting 10 px in from the left.
            drawable.setBounds(10, 0, 35, 35);
            binding.gradeTv.setCompoundDrawables(null, null, drawable, null);

            // Each response adds one row per course version to lvSelectType. The header label
            // takes the name of the row whose id matches the stored course version.
            couseColumnControll.getCourseVersionList(type).doOnNext(model -> {
                //创建条目
                for (int i = 0; i < model.getData().size(); i++) {
                    if (model.getData().get(i).getId() == Integer.valueOf(MMKVManager.getCourseVersion())) {
                        binding.gradeTv.setText(model.getData().get(i).getName());
                    }


                    // The row is inflated with no parent, so its layout params are set by hand:
                    // full width and 40 dp high.
                    TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_grade_title, null);
                    textView.setText(model.getData().get(i).getName());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPUtils.dip2px(this, 40));
                    layoutParams.gravity = Gravity.CENTER;
                    textView.setLayoutParams(layoutParams);
                    binding.lvSelectType.addView(textView);

                    final int finalI = i;
                    textView.setOnClickListener(new CustomOnClickListener() {
                        @Override
                        public void onClickNext(View v) {
                            // The chosen id is stored before the text comparison, even when the
                            // same grade is picked again.
                            MMKVManager.setCourseVersion(model.getData().get(finalI).getId() + "");

                            if (binding.gradeTv.getText().equals(textView.getText())) {
                                binding.lvSelectType.setVisibility(View.GONE);
                            } else {
                                binding.gradeTv.setText(textView.getText());
                                binding.lvSelectType.setVisibility(View.GONE);
                                binding.lvSearchView.setVisibility(View.INVISIBLE);
                                binding.lvStartSearchView.setVisibility(View.VISIBLE);
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.gradeRl.getLayoutParams();
                                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.lv_start_search_view);
                                binding.gradeRl.setLayoutParams(layoutParams);
                                KeyboardUtils.closeJp(OutlineActivity.this);
                                binding.edTextSearch.setText("");

                                // The old outline fragment is removed and a new one of the same
                                // type is added, so the outline is rebuilt after the stored
                                // version changes. The search fragment stays hidden but keeps its
                                // state.
                                getSupportFragmentManager().beginTransaction().remove(outContentFragment).commit();
                                outContentFragment = OutContentFragment.newInstance(type);
                                getSupportFragmentManager().beginTransaction().add(R.id.fl_view, outContentFragment)
                                        .show(outContentFragment).hide(searchOutContentFragment).commit();
                            }
                        }
                    });


                }
            }).subscribe(new EmRxJava<>());

            binding.gradeTv.setOnClickListener(new CustomOnClickListener() {
                @Override
                public void onClickNext(View v) {
                    // Tapping the label toggles the list: if it is already open, it just closes.
                    if (binding.lvSelectType.getVisibility() == View.VISIBLE) {
                        binding.lvSelectType.setVisibility(View.GONE);
                        return;
                    }
                    binding.lvSelectType.setVisibility(View.VISIBLE);
                    for (int i = 0; i < binding.lvSelectType.getChildCount(); i++) {
                        // The row at index i is highlighted when the stored course version equals
                        // i + 1. For example, a stored "2" highlights the second row.
                        if (MMKVManager.getCourseVersion().equals((i + 1) + "")) {
                            ((TextView) binding.lvSelectType.getChildAt(i)).setTextColor(Color.parseColor("#3E82F4"));
                            // The first and last rows use their own backgrounds, and middle rows
                            // use a third. With a single row, only the first-row branch applies.
                            if (i == 0) {
                                ((TextView) binding.lvSelectType.getChildAt(i)).setBackgroundResource(R.drawable.select_one_bg);
                            } else if (i == binding.lvSelectType.getChildCount() - 1) {
                                ((TextView) binding.lvSelectType.getChildAt(i)).setBackgroundResource(R.drawable.select_two_bg);
                            } else {
                                ((TextView) binding.lvSelectType.getChildAt(i)).setBackgroundResource(R.drawable.select_yes_bg);
                            }
                        } else {
                            ((TextView) binding.lvSelectType.getChildAt(i)).setTextColor(Color.parseColor("#000000"));
                            if (i == 0) {
                                ((TextView) binding.lvSelectType.getChildAt(i)).setBackgroundResource(R.drawable.select_un_one_bg);
                            } else if (i == binding.lvSelectType.getChildCount() - 1) {
                                ((TextView) binding.lvSelectType.getChildAt(i)).setBackgroundResource(R.drawable.select_un_two_bg);
                            } else {
                                ((TextView) binding.lvSelectType.getChildAt(i)).setBackgroundResource(R.drawable.select_no_bg);
                            }
                        }
                    }
                }
            });

        }
        // Styling runs for every type, not only 12. The detail request is posted 100 ms later on
        // the back button's handler.
        changeBgColor();
        binding.ivBack.postDelayed(this::load, 100);
    }

    private void load() {
        // Stores the response for the intro button. Until it arrives, cateGoryDetailModel is null
        // and that button shows a toast instead of opening the intro page.
        couseColumnControll.categoryDetail(String.valueOf(type)).doOnNext(cateGoryDetailModel -> {
            this.cateGoryDetailModel = cateGoryDetailModel;
        }).subscribe(new EmRxJava<>());
    }

    private void search() {
        String searchText = binding.edTextSearch.getText().toString();
        // An empty query does nothing and leaves the current fragment on screen.
        if (TextUtils.isEmpty(searchText)) {
            return;
        }
        getSupportFragmentManager().beginTransaction().show(searchOutContentFragment).hide(outContentFragment).commit();
        // The results fragment is shown first, then given the query text.
        searchOutContentFragment.search(searchText);
    }

    /**
     * Public, so code outside this class can close the grade list.
     */
    public void dismissType() {
        if (binding.lvSelectType.getVisibility() == View.VISIBLE) {
            binding.lvSelectType.setVisibility(View.GONE);
        }
    }

    /**
     * The back icon and background colour come from ActivityResourcesCheck for the type. The
     * switch sets the title and tints both search buttons; the casts need those backgrounds to be
     * GradientDrawable shapes. Types not listed keep the layout's default title.
     */
    private void changeBgColor() {
        binding.ivBack.setImageResource(
                ActivityResourcesCheck.checkBackIcon(type)
        );
        binding.lvRoot.setBackgroundColor(Color.parseColor(
                ActivityResourcesCheck.checkActivityBgColor(type)
        ));
        switch (type) {
            case 1:
                binding.tvTitle.setText("入门篇");
                ((GradientDrawable) binding.tvSearch.getBackground()).setColor(Color.parseColor("#81C303"));
                ((GradientDrawable) binding.lvStartSearchView.getBackground()).setColor(Color.parseColor("#81C303"));

                break;
            case 2:
                binding.tvTitle.setText("基础篇");
                ((GradientDrawable) binding.tvSearch.getBackground()).setColor(Color.parseColor("#00B0AA"));
                ((GradientDrawable) binding.lvStartSearchView.getBackground()).setColor(Color.parseColor("#00B0AA"));

                break;
            case 3:
                binding.tvTitle.setText("强化篇");
                // Type 3 is the only case that shows the note view.
                binding.tvNote.setVisibility(View.VISIBLE);
                ((GradientDrawable) binding.tvSearch.getBackground()).setColor(Color.parseColor("#EA57A1"));
                ((GradientDrawable) binding.lvStartSearchView.getBackground()).setColor(Color.parseColor("#EA57A1"));

                break;
            case 4:
                binding.tvTitle.setText("进阶篇");
                ((GradientDrawable) binding.tvSearch.getBackground()).setColor(Color.parseColor("#FFB15F"));
                ((GradientDrawable) binding.lvStartSearchView.getBackground()).setColor(Color.parseColor("#FFB15F"));

                break;
            case 12://生字同步练习
                binding.tvTitle.setText("生字同步练");
                ((GradientDrawable) binding.tvSearch.getBackground()).setColor(Color.parseColor("#71A1CA"));
                ((GradientDrawable) binding.lvStartSearchView.getBackground()).setColor(Color.parseColor("#71A1CA"));
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any loading dialog still showing when the screen leaves the foreground.
        dismmisLoadingDialog();
    }

    //绑定微信
    private void showBindWeChatDialog() {
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_bind_wechat)
                .title("绑定微信")
                .message(getString(R.string.bing_wechat_tip))
                .cancleText("取消")
                .confirmText("前往绑定")
                .bgResId(R.drawable.shape_connect_dialog_bg)
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        if (centralMessageDialog != null) {
                            centralMessageDialog.dismiss();
                        }
                        Intent intent = new Intent(OutlineActivity.this, BindWeChatActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void cancle() {
                        if (centralMessageDialog != null) {
                            centralMessageDialog.dismiss();
                        }
                    }
                }).build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(this, dialogBuilder);
        centralMessageDialog.show();
        // The dialog's own layout holds the check box. Ticking it sets the opt-out flag that
        // onResume checks, so the prompt stops appearing; unticking clears it.
        CheckBox checkBox = (CheckBox) centralMessageDialog.findViewById(R.id.cb_select);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            MMKVManager.isTipBindWechat(isChecked);
        });
        // The close icon is wired to the local dialog instance, so tapping it dismisses the dialog
        // shown here.
        centralMessageDialog.findViewById(com.toycloud.write.R.id.iv_close).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (centralMessageDialog != null) {
                    centralMessageDialog.dismiss();
                }
            }
        });
    }

}
