package com.belnorio.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Activity基类：所有的页面都继承自这个类
 */
public class BaseActivity extends AppCompatActivity {
}
