/*
 * Loads the result of one practice and turns it into a page the user can save or share. initView
 * sets up the four-column cell grid, the default bottom bar and the user row. initData reads the
 * extras and requests the result, and setView fills the page. setView also copies the cells into
 * allItems, which showItems filters whenever a tab is tapped, and it fills the knowledge card from
 * the inline detail or from a second request. Saving or sharing asks for storage permission, then
 * draws lvContent into a bitmap on the main thread, writes it to a file on the io thread, and acts
 * on the path back on the main thread.
 */
package com.tellazo.alpha.activity.share;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.ShareWorkWritingAdapter;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.share.ShareContor;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityShareWritingBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterDetailModel;
import com.tellazo.alpha.model.ShareWorkModel;
import com.tellazo.alpha.model.UserModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.ApkCheckUtils;
import com.tellazo.alpha.utils.FileUtils;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.PermissionsUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.tellazo.alpha.utils.WxApiUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Share page of one finished practice (extras "log_id" and "category"): the user, the score,
 * stars, trophies, characters written and time, the AI comment, the written cells, the character's
 * knowledge card (pinyin, strokes, radical, structure) and a card with the QR code. The cells shown
 * can be narrowed to the good ones (score 85 and up), the ones still to practise, or all. The page
 * (lvContent) is saved as a picture to the gallery or shared to a WeChat chat or Moments.
 * Data: ShareContor.shareLearnResult (api/practice/shareLearnResult) and, for a single
 * character whose detail did not come with it, ShareContor.letterDetail (api/course/letterDetail).
 */
public class ShareWritingActivity extends BaseActivity<ActivityShareWritingBinding> {

    /**
     * Filter modes passed to showItems; each one also decides which of the three tabs is drawn as
     * selected.
     */
    private static final int SHOW_ALL = 0;
    private static final int SHOW_GOOD = 1;
    private static final int SHOW_PRACTICE = 2;
    /**
     * Compared with >= in showItems, so a cell scoring exactly 85 counts as good and one scoring
     * 84.9 goes to the practise list.
     */
    private static final double GOOD_SCORE = 85;

    /**
     * Destinations passed to shareModel; any value other than TO_ALBUM and TO_WECHAT is treated as
     * Moments.
     */
    private static final int TO_ALBUM = 0;
    private static final int TO_WECHAT = 1;
    private static final int TO_MOMENTS = 2;

    private ShareContor shareContor;
    private ShareWorkWritingAdapter shareWorkWritingAdapter;
    /**
     * Every cell of the last loaded result, kept so switching tabs can refilter without another
     * request; setView clears and refills it.
     */
    private final List<AreaPointModel.AreaDataItemModel> allItems = new ArrayList<>();
    /**
     * Stays 0 when the intent has no extras, and 0 is still sent to shareLearnResult.
     */
    private int logId;
    /**
     * Used both for the title text and as the category of the letterDetail request.
     */
    private int category;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_writing;
    }

    @Override
    protected void initView() {
        binding.lvRv.setLayoutManager(new GridLayoutManager(this, 4));
        binding.lvRv.setNestedScrollingEnabled(false);
        shareWorkWritingAdapter = new ShareWorkWritingAdapter();
        binding.lvRv.setAdapter(shareWorkWritingAdapter);
        // The page opens with the plain share bar; showShareSelect swaps it with the destination
        // bar.
        binding.lvButtomShareSelect.setVisibility(View.GONE);
        binding.lvButtomShare.setVisibility(View.VISIBLE);
        // Hidden until setKnowledge receives a detail, so it stays hidden for practices that are
        // not a single character.
        binding.rvKnowledge.setVisibility(View.GONE);

        // Without a stored user, the name and avatar keep their layout defaults.
        UserModel.User user = MMKVManager.getUser();
        if (user != null) {
            binding.tvUserName.setText(user.getNickname());
            // avatar_url wins; TextUtils.isEmpty is true for null or "", and in both cases the
            // code falls back to avatar.
            String avatar = TextUtils.isEmpty(user.getAvatar_url()) ? user.getAvatar() : user.getAvatar_url();
            ImageLoad.loadLocalImage(avatar, binding.ivUser, R.mipmap.ic_head);
        }
    }

    @Override
    protected void initData() {
        shareContor = new ShareContor();
        // Bundle.getInt returns 0 for a missing key, so both a missing bundle and a missing key
        // leave the value at 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            logId = extras.getInt("log_id");
            category = extras.getInt("category");
        }
        // Set before the request so the title shows while loading; a category outside the known
        // codes gives an empty title.
        binding.tvTypeName.setText(categoryName(category));
        showLoadingDialog();
        shareContor.shareLearnResult(logId)
                .compose(bindToLife())
                .doOnNext(model -> {
                    // The loading dialog is closed on the item and again on error, so it never
                    // stays up after the request ends.
                    dismmisLoadingDialog();
                    // The payload can be null, and setView then returns at once, leaving the page
                    // with only its title and user row.
                    setView(model.getData());
                })
                .doOnError(throwable -> dismmisLoadingDialog())
                .subscribe(new EmRxJava<>());
    }

    private void setView(ShareWorkModel model) {
        if (model == null) {
            return;
        }
        binding.tvScoreNumber.setText(String.valueOf(model.getAvg_score()));
        binding.tvStarsNumber.setText(String.valueOf(model.getStar_num()));
        binding.tvJbNumber.setText(String.valueOf(model.getTrophy_num()));
        binding.lvTrophy.setVisibility(model.getTrophy_num() > 0 ? View.VISIBLE : View.GONE);
        if (model.getOnly_show() == 1) {
            // A show-only practice is not scored.
            binding.lvScore.setVisibility(View.GONE);
            binding.lvStars.setVisibility(View.GONE);
            binding.lvTrophy.setVisibility(View.GONE);
        }
        // A duration string from the server is used as it is; otherwise the seconds are formatted,
        // e.g. 125 becomes "2分5秒".
        binding.tvWritingTimeF.setText(TextUtils.isEmpty(model.getWrite_duration())
                ? formatDuration(model.getWrite_time_len()) : model.getWrite_duration());
        if (TextUtils.isEmpty(model.getSummary())) {
            binding.tvComment.setVisibility(View.GONE);
        } else {
            // Both branches set visibility explicitly rather than relying on the layout's default.
            binding.tvComment.setVisibility(View.VISIBLE);
            binding.tvComment.setText(model.getSummary());
        }
        if (!TextUtils.isEmpty(model.getWord())) {
            binding.tvDes.setText("完成了「" + model.getWord() + "」的书写练习");
        }
        if (!TextUtils.isEmpty(model.getQrcode())) {
            ImageLoad.loadLocalImage(model.getQrcode(), binding.ivCordQr);
        }

        // Clearing first keeps a repeated setView from doubling the cells.
        allItems.clear();
        // A missing data block or area list leaves the grid empty, but the rest of the page still
        // fills.
        if (model.getData() != null && model.getData().getArea_data() != null) {
            allItems.addAll(model.getData().getArea_data());
        }
        // Counts only cells that carry stroke data, e.g. 6 cells of which 4 have word_point_data
        // show "4".
        int written = 0;
        for (AreaPointModel.AreaDataItemModel item : allItems) {
            if (!TextUtils.isEmpty(item.getWord_point_data())) {
                written++;
            }
        }
        binding.tvWritingNumber.setText(String.valueOf(written));
        // Every load starts on the "all" tab, whatever tab was selected before.
        showItems(SHOW_ALL);

        // The card appears only when is_word is 1: from the inline detail if present, else by
        // fetching letter_id with the current category when the id is positive; otherwise it stays
        // hidden.
        if (model.getIs_word() == 1 && model.getLetterDetail() != null) {
            setKnowledge(model.getLetterDetail());
        } else if (model.getIs_word() == 1 && model.getLetter_id() > 0) {
            // No loading dialog here, and setKnowledge runs only from doOnNext, so a failed
            // request leaves the card hidden.
            shareContor.letterDetail(model.getLetter_id(), category)
                    .compose(bindToLife())
                    .doOnNext(this::setKnowledge)
                    .subscribe(new EmRxJava<>());
        }
    }

    private void setKnowledge(LetterDetailModel letterDetail) {
        if (letterDetail == null) {
            return;
        }
        // Shown only once a non-null detail arrives.
        binding.rvKnowledge.setVisibility(View.VISIBLE);
        binding.tvFont.setText(letterDetail.getName());
        binding.tvPingyinContent.setText(letterDetail.getSpell());
        binding.tvStroke.setText("笔画：" + letterDetail.getNum());
        // Radical and structure go through nonNull, so a missing value shows just the label.
        binding.tvBs.setText("部首：" + nonNull(letterDetail.getRadicals()));
        binding.tvFontType.setText("结构：" + nonNull(letterDetail.getStructure()));
    }

    /**
     * Shows the cells of one kind: all, the good ones (score 85 and up) or the ones to practise
     * (scored below 85, or not recognised).
     */
    private void showItems(int show) {
        // Exactly one tab is selected, matching the mode.
        binding.rvAll.setSelected(show == SHOW_ALL);
        binding.rvGood.setSelected(show == SHOW_GOOD);
        binding.rvPractice.setSelected(show == SHOW_PRACTICE);
        List<AreaPointModel.AreaDataItemModel> items = new ArrayList<>();
        for (AreaPointModel.AreaDataItemModel item : allItems) {
            if (show == SHOW_ALL) {
                items.add(item);
                continue;
            }
            // An empty or non-numeric score reads as 0 and therefore counts as not good.
            double score = score(item);
            boolean good = score >= GOOD_SCORE;
            // The ternary takes precedence over && and !, so good mode keeps score >= 85, and
            // practise mode keeps score < 85 with stroke data. Examples: "90" goes to good; "70"
            // with strokes goes to practise; "" with strokes reads as 0 and goes to practise; ""
            // without strokes appears only under all.
            if (show == SHOW_GOOD ? good : !good && !TextUtils.isEmpty(item.getWord_point_data())) {
                items.add(item);
            }
        }
        shareWorkWritingAdapter.clear();
        shareWorkWritingAdapter.update(items);
        // The header above the grid hides when the chosen filter leaves no cells.
        binding.tvWorkShow.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns 0 for null, "" or unparsable text instead of throwing; "92.5" gives 92.5.
     */
    private static double score(AreaPointModel.AreaDataItemModel item) {
        if (TextUtils.isEmpty(item.getScore())) {
            return 0;
        }
        try {
            return Double.parseDouble(item.getScore());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * Below 60 only seconds are shown, e.g. 45 becomes "45秒"; from 60 up minutes and the remainder
     * are shown, e.g. 60 becomes "1分0秒".
     */
    private static String formatDuration(int seconds) {
        if (seconds < 60) {
            return seconds + "秒";
        }
        return seconds / 60 + "分" + seconds % 60 + "秒";
    }

    /**
     * Maps the category codes 1 to 4, 9 and 12 to titles; any other code gives "".
     */
    private static String categoryName(int category) {
        switch (category) {
            case 1:
                return "入门篇";
            case 2:
                return "基础篇";
            case 3:
                return "强化篇";
            case 4:
                return "进阶篇";
            case 9:
                return "自由练";
            case 12:
                return "生字同步练";
            default:
                return "";
        }
    }

    @Override
    protected void onClick() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.rvAll.setOnClickListener(v -> showItems(SHOW_ALL));
        binding.rvGood.setOnClickListener(v -> showItems(SHOW_GOOD));
        binding.rvPractice.setOnClickListener(v -> showItems(SHOW_PRACTICE));
        // The save-or-share button opens the destination bar; cancel goes back to the plain bar.
        binding.tvSaveShare.setOnClickListener(v -> showShareSelect(true));
        binding.tvCancleShare.setOnClickListener(v -> showShareSelect(false));
        binding.tvSave.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Saving to the album needs no WeChat check.
                shareModel(TO_ALBUM);
            }
        });
        binding.tvShareWx.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Without a supported WeChat install, only a toast is shown and nothing is drawn
                // or saved.
                if (ApkCheckUtils.isWxAppInstalledAndSupported(getApplicationContext())) {
                    shareModel(TO_WECHAT);
                } else {
                    ToastUtils.toastMessage("请先安装微信");
                }
            }
        });
        binding.tvShareFriend.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Resets the Moments button to unchecked on each tap, before the WeChat check, so
                // it never stays checked.
                binding.tvShareFriend.setChecked(false);
                if (ApkCheckUtils.isWxAppInstalledAndSupported(getApplicationContext())) {
                    shareModel(TO_MOMENTS);
                } else {
                    ToastUtils.toastMessage("请先安装微信");
                }
            }
        });
    }

    /**
     * Shows exactly one of the two bottom bars.
     */
    private void showShareSelect(boolean show) {
        binding.lvButtomShareSelect.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.lvButtomShare.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Draws lvContent into a bitmap, writes it to a file on the io thread, then adds it to the
     * gallery or hands it to WeChat.
     */
    private void shareModel(int whereTo) {
        PermissionsUtils
                .requestPermissions(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnNext(granted -> {
                    // On refusal, a dialog leads to the app's settings and nothing is drawn.
                    if (!granted) {
                        showPermessDialog();
                        return;
                    }
                    View content = binding.lvContent;
                    // Bitmap.createBitmap throws for a width or height of 0, so an unlaid-out view
                    // is reported here instead.
                    if (content.getWidth() <= 0 || content.getHeight() <= 0) {
                        ToastUtils.toastMessage("保存图片失败");
                        return;
                    }
                    Bitmap bitmap;
                    try {
                        // The view is drawn here on the main thread; ARGB_8888 takes 4 bytes a
                        // pixel, e.g. 1080×3000 is about 13 MB.
                        bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
                        content.draw(new Canvas(bitmap));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastMessage("保存图片失败");
                        return;
                    }
                    // Shown before the background write and dismissed on both the success and
                    // error paths.
                    showLoadingDialog();
                    // Observable.create sends any exception thrown by saveBit to onError; only
                    // onNext is emitted, with the saved file's path.
                    Observable.create((ObservableOnSubscribe<String>) emitter -> emitter.onNext(FileUtils.saveBit(bitmap)))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(path -> {
                                dismmisLoadingDialog();
                                // The pixels are no longer needed once the file exists; the error
                                // path checks isRecycled before recycling.
                                bitmap.recycle();
                                // TO_MOMENTS and any other value fall through to the last branch.
                                if (whereTo == TO_ALBUM) {
                                    FileUtils.insertImage2System(this, path);
                                    ToastUtils.toastMessage("成功保存至相册");
                                } else if (whereTo == TO_WECHAT) {
                                    WxApiUtils.getInstance().sharePicToFriend(this, path);
                                } else {
                                    WxApiUtils.getInstance().sharePicToCircle(this, path);
                                }
                                // The destination bar closes only after success; after an error it
                                // stays open for another try.
                                showShareSelect(false);
                            })
                            .doOnError(throwable -> {
                                dismmisLoadingDialog();
                                if (!bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                                ToastUtils.toastMessage("图片保存失败");
                            })
                            .subscribe(new EmRxJava<>());
                })
                .subscribe(new EmRxJava<>());
    }

    private void showPermessDialog() {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_message_hint)
                .confirmText("去授权")
                .title("权限提醒")
                .message("您未授予该应用相关权限，请进入手机应用设置界面，赋予相关权限")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // Builds a "package:<this app>" URI so the settings screen opens on this
                        // app's own details page.
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                }).build();
        new CentralMessageDialog(this, builder).show();
    }
}
