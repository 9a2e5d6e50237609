/*
 * Checks whether a saved Address still resolves to a known county in the shared region tree, and
 * reports the outcome as an AddressValidate event on the default EventBus. run() asks
 * AddressContext to load the province tree if it is not held yet, then observes it with the given
 * activity as lifecycle owner, so validateRegion runs whenever a province list is delivered.
 * validateRegion matches province, city and county by name to get a county id. With no id it posts
 * false at once; otherwise it requests that county's towns and posts from the network callback.
 */
package com.dorsavik.mnshop.moudle.address;

import android.text.TextUtils;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.dorsavik.mnshop.base.BaseActivity;
import com.dorsavik.mnshop.bean.address.Address;
import com.dorsavik.mnshop.bean.address.City;
import com.dorsavik.mnshop.bean.address.County;
import com.dorsavik.mnshop.bean.address.District;
import com.dorsavik.mnshop.bean.address.Province;
import com.dorsavik.mnshop.bean.address.TownEntity;
import com.dorsavik.mnshop.util.AppUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AddressChecker implements Runnable{
    private final Address address;

    /**
     * Used both as the LiveData lifecycle owner and as the source of the API client.
     */
    private BaseActivity activity;

    public AddressChecker(BaseActivity activity, Address address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void run() {
        // The load runs in the background. Observing right after it still works, because LiveData
        // hands the latest value to an observer once it becomes active.
        AddressContext.prepareAddress();
        AddressContext.observeAddress(activity, this::validateRegion);
    }

    /**
     * An empty list returns without posting anything, so no event is sent until a non-empty tree
     * arrives.
     */
    private void validateRegion(List<Province> list){
        if (AppUtils.isListEmpty(list)) {
            return;
        }

        String countyId = null;
        String provinceName = address.province;
        String cityName = address.city;
        String countyName = address.area;
        String townName = address.town;
        // Matching uses exact names and takes the first equal province, city and county. A matched
        // province with no matching city, or a matched city with no matching county, ends the
        // search with countyId still null.
        loop:
        for (Province province: list) {
            if (province.getRegionName().equals(provinceName)){
                for (City city : province.getCityList()) {
                    if (city.getRegionName().equals(cityName)){
                        for (County county : city.getAreaDtoList()) {
                            if(county.getRegionName().equals(countyName)){
                                countyId = county.getId();
                                break loop;
                            }
                        }
                        break loop;
                    }
                }
                break;
            }
        }

        // For example, if the province and city are found but the county name is not, countyId
        // stays null and false is posted with no network call.
        if (TextUtils.isEmpty(countyId)) {
            EventBus.getDefault().post(new AddressValidate(false));
            return;
        }

        activity.getApi()
                .reqTownList(countyId)
                .enqueue(new Tcallback<BaseEntity<TownEntity>>() {
                         @Override
                         public void onCallback(BaseEntity<TownEntity> result, int type) {
                             // A type above zero is handled as a successful reply, and the posted
                             // flag is the result of list.isEmpty(). Any other type posts true.
                             if (type > 0){
                                 List<District> list = result.data.list;
                                 boolean invalid = list.isEmpty();
                                 EventBus.getDefault().post(new AddressValidate(invalid));
                             } else {
                                 EventBus.getDefault().post(new AddressValidate(true));
                             }
                         }
                     }
                );
    }

    /**
     * Event carrying a single flag that receivers read through isValidate.
     */
    public static class AddressValidate {
        private final boolean valid;

        public AddressValidate(boolean valid) {
            this.valid = valid;
        }

        public boolean isValidate(){
            return valid;
        }
    }
}
