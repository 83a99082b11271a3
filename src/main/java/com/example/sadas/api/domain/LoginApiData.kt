/*
 * Login response carrying the session token and the user id.
 */
package com.example.sadas.api.domain

data class LoginApiData(val token: String, val userId: String)
