/*
 * Shows a horizontally scrolling, paged list of help videos and lets the user choose a pen model,
 * W10 or W20, which is saved through MMKVManager as "1" or "2". initData sets up the adapter and
 * the scroll-driven load-more. requestData then fetches a page through VideoHelpListControl, and
 * checkData merges the result into both the adapter and videoListData. Tapping a video opens
 * VideoPlayActivity with every known URL. On the first load a new user may see a tip overlay;
 * playing its video and returning with result code 100 leads to a dialog that saves a pen model
 * and opens WritingTipsGuideActivity.
 */
package com.tellazo.alpha.stage.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View

import com.tellazo.alpha.R
import com.tellazo.alpha.activity.VideoPlayActivity
import com.tellazo.alpha.base.BaseActivity
import com.tellazo.alpha.cache.MMKVManager
import com.tellazo.alpha.contor.login.ConsummateController
import com.tellazo.alpha.contor.stage.VideoHelpListControl
import com.tellazo.alpha.databinding.ActivityVideoHelpBinding
import com.tellazo.alpha.dialog.DialogInterface
import com.tellazo.alpha.lister.OnLoadMoreListenerHorizontal
import com.tellazo.alpha.rxjava.EmRxJava
import com.tellazo.alpha.stage.adapter.VideoListAdapter
import com.tellazo.alpha.stage.ext.gone
import com.tellazo.alpha.stage.ext.horizontal
import com.tellazo.alpha.stage.ext.visible
import com.tellazo.alpha.stage.model.VideoHelpDetailModel
import com.tellazo.alpha.utils.ImageLoad

class VideoHelpActivity : BaseActivity<ActivityVideoHelpBinding>() {
    private var control: VideoHelpListControl? = null
    /**
     * Kept in step with the adapter's items; item clicks read URLs from it, and the tip overlay
     * plays its first entry.
     */
    private var videoListData: MutableList<VideoHelpDetailModel> = mutableListOf()
    private var adapter: VideoListAdapter? = null
    /**
     * Page numbers start at 1. Picking a pen model resets the page to 1, so the next response
     * replaces the list instead of being appended.
     */
    private var page: Int = 1
    private var onLoadMoreListenerHorizontal: OnLoadMoreListenerHorizontal? = null

    private var consummateController: ConsummateController? = null
    /**
     * Counts first-load fills; the novice-tip check in checkData runs only while this is still 0.
     */
    var tip=0
    override fun onClick() {
        binding.ivClose.setOnClickListener {
            finish()
        }



        // The click callback is attached only if the adapter already exists here, because ?.apply
        // skips a null adapter.
        adapter?.apply {
            // Only non-null URLs go into the list. For example, tapping position 2 passes the
            // third item's URL as "url" and 2 as "index", with looping playback.
            itemClickBack = { position ->
                val listStr = arrayListOf<String>()
                videoListData.forEach {
                    it.video_url?.let { url -> listStr.add(url) }

                }
                val bundle = Bundle()
                bundle.putString("url", videoListData.getOrNull(position)?.video_url ?: "")
                bundle.putBoolean("loop", true)
                bundle.putInt("index", position)
                bundle.putStringArrayList("urlList", listStr)
                toActivity(VideoPlayActivity::class.java, bundle, -1)
            }
        }

        binding.tvPaintType.setOnClickListener {
            if (binding.lvSelectType.visibility == View.GONE) {
                binding.lvSelectType.visibility = View.VISIBLE
            } else {
                binding.lvSelectType.visibility = View.GONE
            }
        }
        // Highlights W10 and dims W20, saves "1", closes the selector and reloads from page 1.
        binding.tvW10.setOnClickListener {
            page = 1
            binding.tvPaintType.text="练字笔型号  W10"
            MMKVManager.savePaintSelect("1")
            binding.tvW20.setTextColor(Color.parseColor("#333333"))
            binding.tvW10.setTextColor(Color.parseColor("#ffffff"))
            binding.tvW10.setBackgroundResource(R.drawable.shape_select_w10)
            binding.tvW20.setBackgroundResource(R.drawable.shape_unselect_w20)
            binding.lvSelectType.visibility = View.GONE
            requestData()
        }
        // Mirror of the W10 handler: highlights W20 and saves "2".
        binding.tvW20.setOnClickListener {
            page = 1
            binding.tvPaintType.text="练字笔型号  W20"

            MMKVManager.savePaintSelect("2")

            binding.tvW20.setTextColor(Color.parseColor("#ffffff"))
            binding.tvW10.setTextColor(Color.parseColor("#333333"))
            binding.tvW20.setBackgroundResource(R.drawable.shape_select_w20)
            binding.tvW10.setBackgroundResource(R.drawable.shape_unselect_w10)
            binding.lvSelectType.visibility = View.GONE
            requestData()
        }
        // Consume touches so they don't reach onTouchEvent and close the selector
        binding.lvSelectType.setOnTouchListener { p0, p1 ->
            return@setOnTouchListener true
        }
    }

    /**
     * The activity only gets touches that no view consumed. A tap anywhere outside the selector
     * closes it, while touches on the selector itself are consumed by its own listener.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (binding.lvSelectType.visibility == View.VISIBLE) {
            binding.lvSelectType.visibility = View.GONE
        }
        return super.onTouchEvent(event)


    }

    override fun initView() {


        super.initView()
        // If nothing is stored, the label's visibility is left alone. Any stored value other than
        // "1" is shown as W20.
        val type = MMKVManager.getPaintSelect()
        if (!TextUtils.isEmpty(type)) {
            binding.tvPaintType.visibility = View.VISIBLE
            if(TextUtils.equals(type,"1")) {
                binding.tvPaintType.text="练字笔型号  W10"
                binding.tvW20.setTextColor(Color.parseColor("#333333"))
                binding.tvW10.setTextColor(Color.parseColor("#ffffff"))
                binding.tvW10.setBackgroundResource(R.drawable.shape_select_w10)
                binding.tvW20.setBackgroundResource(R.drawable.shape_unselect_w20)
            }else{
                binding.tvPaintType.text="练字笔型号  W20"
                binding.tvW20.setTextColor(Color.parseColor("#ffffff"))
                binding.tvW10.setTextColor(Color.parseColor("#333333"))
                binding.tvW10.setBackgroundResource(R.drawable.shape_unselect_w10)
                binding.tvW20.setBackgroundResource(R.drawable.shape_select_w20)
            }

        }
    }

    override fun getLayoutId() = R.layout.activity_video_help

    override fun initData() {
        binding.videoList.horizontal()
        // Reuses an existing adapter if there is one, so the click callback set in onClick stays
        // attached.
        adapter = adapter ?: VideoListAdapter()

        binding.videoList.adapter = adapter
        control = VideoHelpListControl()
        onLoadMoreListenerHorizontal = object : OnLoadMoreListenerHorizontal() {
            override fun onLoadMore() {
                // page advances before the request. A failed request rolls it back, so the
                // next load-more asks for the same page again.
                page++
                requestData()
            }
        }
        // The listener was assigned just above, so it is non-null here.
        binding.videoList.addOnScrollListener(onLoadMoreListenerHorizontal!!)
        // Both the success and the error paths in requestData dismiss this dialog.
        showLoadingDialog()
        requestData()

        // The overlay stays hidden until checkData decides on the first load whether to show it.
        hideView()

        binding.tipLayoutView.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("url", videoListData.getOrNull(0)?.video_url ?: "")
            // Request code 100 plays the first video and hides the overlay. The follow-up dialog
            // depends on the result code in onActivityResult.
            toActivity(VideoPlayActivity::class.java, bundle, 100)
            hideView()
        }

        // Swallow clicks on the tip overlay
        binding.tipView.setOnClickListener {

        }


    }

    private fun hideView() {
        binding.tipLayoutView.gone()
        binding.backView.gone()
        binding.tipView.gone()
        binding.tipTextView.gone()
    }

    private fun showView() {
        binding.tipLayoutView.visible()
        binding.backView.visible()
        binding.tipView.visible()
        binding.tipTextView.visible()
    }

    private fun requestData() {

        // When the response has null data, checkData is skipped, but the loading dialog is still
        // dismissed.
        control?.getVideoHelpList(page)?.doOnNext {

            it.data?.apply {
                checkData(this)
            }

            dismmisLoadingDialog()
        }?.doOnError {
            // Rolls back the page that onLoadMore advanced. Page 1 is never decremented below 1.
            if (page > 1) page--
            dismmisLoadingDialog()
        }?.subscribe(EmRxJava())
    }

    private fun checkData(data: List<VideoHelpDetailModel>) {

        // Cases: if the adapter and the data are both empty, nothing changes. Empty data clears
        // the list only on page 1; on later pages the current list is kept. Non-empty data either
        // fills an empty adapter (the first-load path), replaces the list on page 1, or is
        // appended. For example, page 3 returning 10 items calls addMore.
        if (adapter?.itemCount != 0 || data.isNotEmpty()) {
            if (data.isEmpty()) {
                if (page == 1) {
                    videoListData.clear()
                    adapter?.update(data)
                }

            } else {
                // The first-load path replaces the contents whatever the page number is, and fills
                // the tip card from the first video.
                if (adapter?.itemCount == 0) {
                    // First load: fill the novice tip from the first video
                    ImageLoad.loadLocalImage(
                        data[0].video_poster ?: "",
                        binding.videoTipImage
                    )
                    binding.videoTipName.text = data[0].name
                    if (tip==0){
                        val user = MMKVManager.getUser()
                        // The overlay appears only when is_complete_new is 0 and the
                        // novice-experience flag for this uid is not yet set.
                        if (user.is_complete_new == 0 && !MMKVManager.isShowNoivceExperience_VIDEO_HELP(user.uid)) {
                            showView()
                        } else {
                            hideView()
                        }
                    }

                    adapter?.update(data)
                    videoListData.clear()
                    videoListData.addAll(data)
                    // Once incremented, later empty-to-filled reloads skip the tip decision.
                    tip++


                } else {
                    if (page == 1) {
                        videoListData.clear()
                        videoListData.addAll(data)
                        adapter?.update(data)
                    } else {
                        adapter?.addMore(data)
                        videoListData.addAll(data)
                    }
                }
            }
        }


    }

    override fun onResume() {
        super.onResume()
        // Creates a new controller on every resume to refresh user info. This class does not read
        // the result directly.
        consummateController = ConsummateController()
        consummateController?.getUserInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Checks the result code, not the request code, returned by the finished activity.
        if (resultCode == 100) {

            hintOrtherDialogMessage(
                "即将开始新手体验训练",
                "6步掌握智能练字笔使用哦～",
                object : DialogInterface {
                    // Confirm saves pen model "1" (W10) and cancel saves "2" (W20). Both mark the
                    // novice experience as shown for the current uid and open the writing guide.
                    // finish only schedules closing, so the steps after it still run.
                    override fun confirm() {
                        finish()
                        MMKVManager.setShowNoivceExperience_VIDEO_HELP(
                            MMKVManager.getUser().uid,
                            true
                        )
                        MMKVManager.savePaintSelect("1")
                        toActivity(WritingTipsGuideActivity::class.java, -1)
                    }

                    override fun cancle() {
                        finish()
                        MMKVManager.setShowNoivceExperience_VIDEO_HELP(
                            MMKVManager.getUser().uid,

                            true
                        )
                        MMKVManager.savePaintSelect("2")
                        toActivity(WritingTipsGuideActivity::class.java, -1)
                    }
                },
                R.layout.dialog_new_type_select
            )


        }


    }


}
