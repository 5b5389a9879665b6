/*
 * Shows a question list in an expandable list. initData creates the control and adapter, reads the
 * "type" extra, requests page 1 of that type and sets the title by whether type is "2". Each
 * emitted response with non-null data refreshes the adapter.
 */
package com.tellazo.alpha.stage.activity

import android.annotation.SuppressLint
import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseActivity
import com.tellazo.alpha.contor.stage.QuestionListControl
import com.tellazo.alpha.databinding.ActivityQuestionBinding
import com.tellazo.alpha.rxjava.EmRxJava
import com.tellazo.alpha.stage.adapter.ExpandableQuestionAdapter
import com.tellazo.alpha.stage.ext.setOnClickListenerEx

class QuestionActivity : BaseActivity<ActivityQuestionBinding>() {

	private var control: QuestionListControl? = null

	private var adapter: ExpandableQuestionAdapter? = null

	private var page = 1

	private var type = "1"

	override fun getLayoutId(): Int {
		return R.layout.activity_question
	}

	override fun onClick() {
		binding.questionList.setOnGroupExpandListener { position ->
			val count = binding.questionList.expandableListAdapter.groupCount
			for (i in 0 until count) {

			}
		}
		binding.ivClose.setOnClickListenerEx {
			finish()
		}

	}

	override fun initData() {
		control = QuestionListControl()
		// Reuses an existing adapter instead of replacing it.
		adapter = adapter ?: ExpandableQuestionAdapter(this, mutableListOf())
		binding.questionList.setAdapter(adapter)
		// A missing extra becomes an empty string, which selects the second title.
		type = intent.getStringExtra("type").orEmpty()
		requestQuestionData()
		if (type == "2") {
			binding.tvTitle.text = "练字十五问"
		} else {
			binding.tvTitle.text = "常见问题"
		}
	}

	@SuppressLint("CheckResult")
	private fun requestQuestionData() {
		// page stays 1, so only the first page is requested.
		control?.getQuestionList(page, type)?.doOnNext {
			it.data?.let {
				adapter?.freshData(it)
			}
		}?.subscribe(EmRxJava())
	}
}
