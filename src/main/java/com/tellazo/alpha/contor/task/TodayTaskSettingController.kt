/*
 * Loads today's task settings for four course categories and combines them into one list. Each
 * category fetches its course list through courseListSettings; two of them also fetch a push rule
 * and attach its data, and the other two attach null. The four streams are zipped, so the list is
 * emitted only after every request succeeds, and a single failure fails the whole result.
 */
package com.tellazo.alpha.contor.task

import com.tellazo.alpha.bean.TaskSettingsCoumnBean
import com.tellazo.alpha.bean.TaskSettingsCoumnBeanCouser
import com.tellazo.alpha.bo.TaskSettingPutBO
import com.tellazo.alpha.contor.couse.CouseColumnControll
import com.tellazo.alpha.model.BaseModel
import com.tellazo.alpha.model.TodayTaskStrengthModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 今日任务设置
 */
class TodayTaskSettingController : CouseColumnControll() {

    /**
     *获取今日任务设置信息
     */
    fun getTaskSettingsColumn(): Observable<List<TaskSettingsCoumnBean>> {
        // Categories 1 and 3 both ask for push rule type "2"; flatMap starts that request only
        // after the course list arrives.
        val observer1 = courseListSettings(1)
            .flatMap { courseListSettings ->
                getSystemPracticePushRule("2")
                    .map { rule ->
                        TaskSettingsCoumnBean("", "入门篇", 1, courseListSettings, rule.data)
                    }
            }

        val observer2 = courseListSettings(2)
            .flatMap { courseListSettings ->
                Observable.just(
                    TaskSettingsCoumnBean("", "基础篇", 2, courseListSettings, null)
                )
            }

        val observer3 = courseListSettings(4)
            .flatMap { courseListSettings -> Observable.just(TaskSettingsCoumnBean("", "进阶篇", 4, courseListSettings, null)) }



        val observer4 = courseListSettings(3)
            .flatMap { courseListSettings ->
                getSystemPracticePushRule("2")
                    .map { rule ->
                        TaskSettingsCoumnBean("", "强化篇", 3, courseListSettings, rule.data)
                    }
            }

        // The result order is categories 1, 2, 4, 3, because observer3 is zipped ahead of
        // observer4.
        return Observable.zip(
            Observable.zip(observer1, observer2) { t1, t2 -> listOf(t1,t2) },
            Observable.zip(observer3, observer4) { t1, t2 -> listOf(t1,t2) }
        ) { t1, t2 ->
            val list = ArrayList<TaskSettingsCoumnBean>()
            list.addAll(t1)
            list.addAll(t2)
            list as List<TaskSettingsCoumnBean>
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取今日任务强化篇
     */
    fun getSystemPracticePushRule(type: String): Observable<BaseModel<TodayTaskStrengthModel>> {
        // Returns the full BaseModel; callers read rule.data themselves.
        val map = mapOf("type" to type)
        return getHttpService().getSystemPracticePushRule(createRequest(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 根据类型获取课程
     */
    private fun courseListSettings(category_type: Int): Observable<TaskSettingsCoumnBeanCouser> {
        // Only the first page of up to 100 courses is requested, for channel 2 and versions "1,2".
        val params = mapOf(
            "page" to 1,
            "page_size" to 100,
            "channel" to 2,
            "category" to category_type,
            "versions" to "1,2"
        )
        return getHttpService().settingsCourseList(createRequest(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // A null or differently typed data field makes this cast throw.
                it.data as TaskSettingsCoumnBeanCouser
            }
    }

    /**
     * 设置系统设置推荐规则
     */
    fun setSystemPracticePushRule(value: TaskSettingPutBO): Observable<BaseModel<Any>> {
        // The BO is wrapped with createRequest, and the raw BaseModel is returned without
        // unwrapping.
        return getHttpService().setSystemPracticePushRule(createRequest(value))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {

            }
    }

}
