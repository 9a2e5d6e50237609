/*
 * Keeps the province→city→county region tree in one static LiveData shared across the app, and
 * loads it from the bundled address.json asset. prepareAddress starts a load on the disk I/O
 * executor only while no non-empty list is held. That load parses the asset with Gson and posts
 * the province list. observeAddress registers observers on the main thread, where LiveData.observe
 * must be called, so callers can use it from any thread. Observers follow the owner's lifecycle
 * and get the current list, if any, once active. setProvinces replaces the list directly.
 */
package com.dorsavik.mnshop.moudle.address;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.talrera.compose.util.AppExecutors;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.bean.address.Province;
import com.dorsavik.mnshop.bean.address.RegionWrap;
import com.dorsavik.mnshop.service.LogService;
import com.dorsavik.mnshop.util.AppUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class AddressContext {

    /**
     * Updates use postValue so they can come from background threads. The value stays null until
     * the first post completes.
     */
    static final MutableLiveData<List<Province>> provinces = new MutableLiveData<>();

    private static void observeProvinces(LifecycleOwner owner, Observer<List<Province>> observer) {
        provinces.observe(owner, observer);
    }

    /**
     * Does blocking asset I/O on the calling thread, which is why prepareAddress runs it on
     * diskIO. A null address list posts nothing, so observers are not notified. A parse failure,
     * or a null wrapper that throws on access, is logged and swallowed.
     */
    public static void getDetaulAddress() {
        AssetManager assets = App.mContext.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assets.open("address.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            Gson gson = new Gson();
            RegionWrap regionWrap = gson.fromJson(reader, RegionWrap.class);
            List<Province> address = regionWrap.data.address;
            if (address != null) {
                provinces.postValue(address);
            }
        } catch (Exception exception) {
            LogService.writeLog(App.mContext, "解析地址文件失败 "+exception.getMessage());
            exception.printStackTrace();
        } finally {
            // The stream is closed here whether parsing succeeded or threw; the reader around it
            // is not closed separately.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    public static void observeAddress(@NonNull LifecycleOwner owner, @NonNull Observer<List<Province>> observer) {
        AppExecutors.mainThread()
                .execute(() -> observeProvinces(owner, observer));
    }

    /**
     * A null or empty current value triggers a fresh asset load; otherwise the held list is
     * reused.
     */
    public static void prepareAddress(){
        List<Province> value = provinces.getValue();
        if (AppUtils.isListEmpty(value)) {
            AppExecutors.diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    getDetaulAddress();
                }
            });
        }
    }

    /**
     * postValue delivers on the main thread later. If two posts happen before dispatch, observers
     * see only the last one.
     */
    public static void setProvinces(List<Province> provinceList) {
        provinces.postValue(provinceList);
    }
}
