/*
 * Immutable value pairing a numeric id and nullable tab name with a default flag.
 */
package com.example.sadas.home.entity

data class HomeFragmentTabData (
    val id: Int,
    val tabName: String?  ,
    val default : Boolean
)
