/*
 * Singleton function object that stores an exercise bean's size as KyzhSpDatas.REDPOINTNUM.
 */
package com.tellerel.sdk.dialog

import com.tellerel.sdk.beans.ExerciseBean
import com.tellerel.sdk.data.KyzhSpDatas

object ExerciseSizeHandler:(ExerciseBean)->Unit {

    override fun invoke(bean: ExerciseBean) {
        KyzhSpDatas.REDPOINTNUM = bean.size()
    }
}
