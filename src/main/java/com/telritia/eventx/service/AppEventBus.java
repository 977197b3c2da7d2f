/*
 * An application-wide EventBus kept as one shared singleton bean.
 */
package com.telritia.eventx.service;

import org.androidannotations.annotations.EBean;
import org.greenrobot.eventbus.EventBus;

@EBean(scope = EBean.Scope.Singleton)
public class AppEventBus extends EventBus {

}
