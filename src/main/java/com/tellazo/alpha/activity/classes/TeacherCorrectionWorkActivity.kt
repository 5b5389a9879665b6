/*
 * Shows a teacher's view of one class (name, class number, creation date and a six-column grid of
 * students) and opens the student-correction, ranking, assignment and assignment-list screens.
 * initData reads the class model from the "classContent" extra, then loads the student list and,
 * if the model has no name, fetches the class info and writes it back into that same model. The
 * click handlers read the model only when tapped, so they see any fields the fetch has filled in.
 * The adapter made in initView must exist before onClick and loadClassPersonnel touch it.
 */
package com.tellazo.alpha.activity.classes

import android.content.ClipboardManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.tellazo.alpha.R
import com.tellazo.alpha.adapter.TeacherCorrectionWorkStudentListAdapter
import com.tellazo.alpha.base.BaseActivity
import com.tellazo.alpha.contor.classes.TeacherCorrectionWorkController
import com.tellazo.alpha.custom.CustomOnClickListener
import com.tellazo.alpha.databinding.ActivityTeacherCorrectionWorkBinding
import com.tellazo.alpha.model.BaseModel
import com.tellazo.alpha.model.ClassStudentModel
import com.tellazo.alpha.model.ClassStudentModelItem
import com.tellazo.alpha.model.MyClassInfoModel
import com.tellazo.alpha.model.MyClassMyCreatedDataModel
import com.tellazo.alpha.rxjava.EmRxJava
import com.tellazo.alpha.utils.DateUtils
import com.tellazo.alpha.utils.ToastUtils

class TeacherCorrectionWorkActivity : BaseActivity<ActivityTeacherCorrectionWorkBinding>() {

    lateinit var teacherCorrectionWorkController: TeacherCorrectionWorkController

    lateinit var teacherCorrectionWorkStudentListAdapter: TeacherCorrectionWorkStudentListAdapter

    /**
     * Shared class model, set in initData and changed in place by getClassInfo; every click
     * handler reads it.
     */
    private lateinit var myclassCreateDataModel: MyClassMyCreatedDataModel

    override fun initView() {
        super.initView()
        // Six students per row in the member grid.
        val gridLayoutManager = GridLayoutManager(this, 6)
        binding!!.rvPersonnel.layoutManager = gridLayoutManager
        teacherCorrectionWorkStudentListAdapter = TeacherCorrectionWorkStudentListAdapter()
        binding!!.rvPersonnel.adapter = teacherCorrectionWorkStudentListAdapter
    }

    override fun onClick() {
        super.onClick()

        // classId goes in as an Int here, while the assignment screens below receive it as a
        // String, so each target must read it with the matching getter.
        teacherCorrectionWorkStudentListAdapter.itemOnClick = { t: ClassStudentModelItem ->
            val bundle = Bundle()
            bundle.putString("uid", t.uid)
            bundle.putString("nickName", t.nickname)
            bundle.putString("className", myclassCreateDataModel.name)
            bundle.putInt("classId",myclassCreateDataModel.id)
            toActivity(MyClassTeacherWaitCorrectActivity::class.java, bundle, -1)
        }

        binding!!.ivCopy.setOnClickListener {
            val cmb =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Copies whatever sn the model holds at tap time: the value from the extra, or the
            // fetched one once getClassInfo has returned.
            cmb.text = myclassCreateDataModel.sn
            ToastUtils.toastMessage("班级编号已复制")
        }

        binding!!.tvClassReport.setOnClickListener(object : CustomOnClickListener() {
            override fun onClickNext(v: View) {
                val bundle = Bundle()
                // Passes the whole model, including any fields getClassInfo wrote back.
                bundle.putSerializable("myclassCreateDataModel", myclassCreateDataModel)
                toActivity(MyClassRankingActivity::class.java, bundle, -1)
            }
        })

        binding!!.tvAssignHomework.setOnClickListener(object : CustomOnClickListener() {
            override fun onClickNext(v: View) {
                val bundle = Bundle()
                bundle.putString("classId", myclassCreateDataModel.id.toString())
                bundle.putBoolean("formMain", true)
                toActivity(MyClassTeacherAssignmentActivity::class.java, bundle, -1)
            }
        })
        binding!!.tvHomeworkList.setOnClickListener(object : CustomOnClickListener() {
            override fun onClickNext(v: View) {
                val bundle = Bundle()
                bundle.putString("classId", myclassCreateDataModel.id.toString());
                bundle.putString("className", myclassCreateDataModel.name);
                // The counts are sent as strings; user_task_total comes from the extra or from
                // task_num in the class info.
                bundle.putString("studentNum", myclassCreateDataModel.student_num.toString());
                bundle.putString("taskTotal", myclassCreateDataModel.user_task_total.toString())
                toActivity(MyClassTeacherAssignmentListActivity::class.java, bundle, -1)
            }
        })
    }

    override fun initData() {
        // The extra must be present; casting a null result to the non-null type throws.
        myclassCreateDataModel = intent.extras?.getSerializable("classContent") as MyClassMyCreatedDataModel
        // The creation date row is only filled when create_time is non-empty; otherwise the
        // layout's text stays.
        if (!TextUtils.isEmpty(myclassCreateDataModel.create_time)) {
            val dateTimeToStampLong = DateUtils.dateTimeToStampLong(
                myclassCreateDataModel.create_time,
                ""
            )
            binding!!.tvCreateTime.text = "创建时间：" + DateUtils.time2Str(dateTimeToStampLong, "yyyy年MM月dd日")
        }
        teacherCorrectionWorkController = TeacherCorrectionWorkController()
        // Students load whether or not the class info is needed.
        loadClassPersonnel()
        // A non-empty name is taken to mean the extra already carries the class number too; only
        // when it is empty are both fetched.
        if (!TextUtils.isEmpty(myclassCreateDataModel.name)) {
            binding!!.tvClassName.text = "班级名称：" + myclassCreateDataModel.name
            binding!!.tvClassId.text = "班级编号：" + myclassCreateDataModel.sn
        } else {
            getClassInfo()
        }
    }

    /**
     * 获取班级人员
     */
    private fun loadClassPersonnel() {
        // Requests the students by class id sent as a string; both steps below run on the same
        // response.
        teacherCorrectionWorkController.getClassStudents(myclassCreateDataModel.id.toString())
            .doOnNext {
                teacherCorrectionWorkStudentListAdapter.update(it.list)
            }.doOnNext {
                // The shown member count is the size of the returned list, not the model's
                // student_num.
                binding!!.tvClassPersonnelNumber.text = "成员数：" + it.list.size + "人"
            }.subscribe(object : EmRxJava<ClassStudentModel>() {
            })

    }

    /**
     * 获取班级信息
     */
    private fun getClassInfo() {
        teacherCorrectionWorkController.getClassInfo(myclassCreateDataModel.id.toString())
            .doOnNext {
                binding!!.tvClassId.text = "班级编号：" + it.data.sn
                binding!!.tvClassName.text = "班级名称：" + it.data.class_name
                // Writing back into the shared model lets the copy, ranking and list handlers use
                // the fetched values; task_num is stored as user_task_total.
                myclassCreateDataModel.sn = it.data.sn
                myclassCreateDataModel.name = it.data.class_name
                myclassCreateDataModel.student_num = it.data.student_num
                myclassCreateDataModel.user_task_total = it.data.task_num
            }.subscribe(object : EmRxJava<BaseModel<MyClassInfoModel>>() {
            })
    }

    override fun getLayoutId(): Int = R.layout.activity_teacher_correction_work
}
