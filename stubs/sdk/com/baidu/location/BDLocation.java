// Stand-in for the Baidu location SDK (a device service, not rebuilt): a fix names only its city.
package com.baidu.location;

public class BDLocation {
    private final String city;

    BDLocation(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
