package com.selsarix.x.app.common.app;

import com.selsarix.x.framework.app.SelsarixApplication;

/**
 * The apps' Application base; the wiring is SelsarixApplication's.
 */
public class BaseApplication extends SelsarixApplication {
}
