/*
 * Concrete host listener whose protected constructor passes null and false to the host base.
 */
package com.beldazo;

public class BaseHostComponent extends HostBase implements HostListener {
  protected BaseHostComponent() {
    super(null, false);
  }
}
