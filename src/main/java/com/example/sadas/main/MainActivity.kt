package com.example.sadas.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.sadas.R

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
