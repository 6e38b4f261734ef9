// Stand-in for FlycoTabLayout's CustomTabEntity.
package com.flyco.tablayout.listener;

/**
 * Unlike the library's, this has no icon getters.
 */
public interface CustomTabEntity {
    String getTabTitle();
}
