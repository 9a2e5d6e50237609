// Stand-in for DCloud uniMP SDK (not served): how a mini program is opened (start page, extra data).
package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

public class UniMPOpenConfiguration {
    public String path;
    public JSONObject extraData;
}
