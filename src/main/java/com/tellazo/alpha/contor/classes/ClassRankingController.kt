/*
 * Builds ranking query parameters for one class and returns the ranking list on the Android main
 * thread.
 */
package com.tellazo.alpha.contor.classes

import com.tellazo.alpha.contor.PublicControll
import com.tellazo.alpha.model.ClassRakingModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 班级排名
 */
class ClassRankingController: PublicControll() {
    
    /**
     * 获取班级排名
     */
    fun getClassRanking(school_class_id: String, range_type: String, startData: String, endData: String): Observable<List<ClassRakingModel>> {
        val params = mutableMapOf("school_class_id" to school_class_id)
        // An empty range_type selects a custom span: ("42", "", "a", "b") sends school_class_id,
        // start_date and end_date, while a non-empty range_type is sent alone and the dates are
        // ignored.
        if (range_type.isEmpty()) {
            params["start_date"] = startData
            params["end_date"] = endData
        }else{
            params["range_type"] = range_type
        }
        return getHttpService().classRanking(createRequest(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it.data as List<ClassRakingModel>
            }
    }
}
