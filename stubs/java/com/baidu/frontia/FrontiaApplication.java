package com.baidu.frontia;

import android.app.Application;

/**
 * Stand-in for Baidu Frontia's application base class, which no registry here serves: a plain
 * Application, so that the app's own start-up runs.
 */
public class FrontiaApplication extends Application {
}
