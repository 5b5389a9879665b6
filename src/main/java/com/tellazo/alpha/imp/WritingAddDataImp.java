/*
 * Receives pen dots singly or as a list; both methods default to doing nothing.
 */
package com.tellazo.alpha.imp;

import com.galvero.structure.AFDot;

import java.util.List;

public interface WritingAddDataImp {

    /**
     * 接收一个数据
     * @param dot
     */
    default void addDto(AFDot dot){

    }


    /**
     * 接收数据集合
     */
    default void addDto(List<AFDot> data){

    }
}
