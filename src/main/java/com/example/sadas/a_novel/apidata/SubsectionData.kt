/*
 * Holds a start and end with a page number and selected value.
 */
package com.example.sadas.a_novel.apidata

data class SubsectionData(val start:Int,val end:Int,val pageNo:Int,val selected:Int)
