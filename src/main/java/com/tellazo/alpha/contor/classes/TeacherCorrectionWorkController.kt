/*
 * Requests the student list of a class by its id on the IO scheduler and emits the unwrapped
 * ClassStudentModel on the Android main thread.
 */
package com.tellazo.alpha.contor.classes

import com.tellazo.alpha.contor.PublicControll
import com.tellazo.alpha.model.ClassStudentModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 老师批改任务模块中间人
 */
class TeacherCorrectionWorkController: PublicControll() {

    /**
     * 获取班级学生列表
     */
    fun getClassStudents(classId: String): Observable<ClassStudentModel> {
        val map = HashMap<String, String>()
        map["school_class_id"] = classId//班级ID schoolClassId
        return getHttpService().classStudents(createRequest(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // The cast throws if data is not a ClassStudentModel, which ends the stream with
                // an error.
                it.data as ClassStudentModel
            }
    }
}
