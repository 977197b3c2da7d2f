/*
 * A singleton WorkerManager that, once its event bus has been injected, hands that shared
 * AppEventBus to the base class through setEventBus.
 */
package com.telritia.eventx.service;

import com.telritia.eventx.lib.worker.WorkerManager;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class AppWorkerManager extends WorkerManager {
  @Bean
  AppEventBus eventBus;

  /**
   * Runs after injection, so eventBus is already filled when it is passed on.
   */
  @AfterInject
  void init() {
    setEventBus(eventBus);
  }
}
