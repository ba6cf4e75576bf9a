package com.hihonor.cloudservice.support.api.entity.pm;

/**
 * Pm module naming
 * <p>
 */
public interface PmNaming {
    /**
     * Pm module install API uri
     */
    String INSTALL_URI = "pm.install.package";
}
