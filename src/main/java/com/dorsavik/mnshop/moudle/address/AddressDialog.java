/*
 * A bottom-up dialog where the user picks an address one level at a time: province, city, county,
 * then town (the DISTRICT level). Each level has one ViewPager page and one indicator tab.
 * selectedRegions holds the choice per level, keyed by RegionLevel ordinal, and regionsByLevel
 * maps each level to the list its page shows. Provinces come from the shared AddressContext
 * LiveData, and towns are fetched from the API per county. When a town is chosen, or a chosen
 * region turns out to have no sub-regions, submitAddress posts the assembled Address as
 * EVENT_ADDR_DONE and dismisses the dialog. An address given to newInstance is preselected and
 * resolved against the tree once provinces arrive.
 */
package com.dorsavik.mnshop.moudle.address;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.LogUtil;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.adpter.BaseViewHolder;
import com.dorsavik.mnshop.adpter.RecyclerAdapter;
import com.dorsavik.mnshop.base.CompatDialog;
import com.dorsavik.mnshop.bean.address.Address;
import com.dorsavik.mnshop.bean.address.BaseRegion;
import com.dorsavik.mnshop.bean.address.City;
import com.dorsavik.mnshop.bean.address.County;
import com.dorsavik.mnshop.bean.address.District;
import com.dorsavik.mnshop.bean.address.Province;
import com.dorsavik.mnshop.bean.address.TownEntity;
import com.dorsavik.mnshop.util.AppUtils;
import com.dorsavik.mnshop.util.MyConstants;
import com.dorsavik.mnshop.view.MainIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class AddressDialog extends CompatDialog{
    /**
     * Four, one per RegionLevel; used for both the tab count and the page count.
     */
    private final int levelCount = RegionLevel.values().length;
    /**
     * The level being chosen. It sets which tab reads "请选择" and is moved by region clicks and tab
     * clicks.
     */
    private RegionLevel currentLevel = RegionLevel.PROVINCE;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.indicator)
    MagicIndicator indicator;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private List<BaseRegion> provinceList = new ArrayList<>();
    private List<BaseRegion> cityList = new ArrayList<>();
    private List<BaseRegion> countyList = new ArrayList<>();

    private List<BaseRegion> districtList = new ArrayList<>();

    /**
     * Maps a level ordinal to the chosen region. When a shallower choice changes, deeper entries
     * are set to null instead of removed; get returns null either way.
     */
    private SparseArray<BaseRegion> selectedRegions = new SparseArray<>();

    private Map<RegionLevel, List<BaseRegion>> regionsByLevel;
    private MyPagerAdapter pagerAdapter;

    /**
     * The address is stored under "addr" only when it is non-null, and onCreate reads it back from
     * there.
     */
    public static AddressDialog newInstance(Address address) {

        Bundle args = new Bundle();
        if (address != null) {
            args.putSerializable("addr", address);
        }
        AddressDialog fragment = new AddressDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, Object> params = new HashMap<>();
        params.put("sf_msg_title", "地址选择弹框");
        params.put("advertise_type", "其他");
        AppUtils.eventPoint("PlanPopupDisplay", params);

        setStyle(STYLE_NO_TITLE, R.style.CompatDialog_BottomUp);
        regionsByLevel = new HashMap<>();
        regionsByLevel.put(RegionLevel.PROVINCE, provinceList);
        regionsByLevel.put(RegionLevel.CITY, cityList);
        regionsByLevel.put(RegionLevel.COUNTY, countyList);
        regionsByLevel.put(RegionLevel.DISTRICT, districtList);
        // Relies on the arguments Bundle that newInstance sets.
        Bundle arguments = getArguments();
        Address addr = (Address) arguments.getSerializable("addr");
        // An address without a province name counts as no address, so nothing is preselected.
        if (addr != null && TextUtils.isEmpty(addr.province) ) {
            addr = null;
        }
        // Preselected regions may carry null ids; fillSubRegions and updatePage then fall back to
        // matching by name.
        if (addr != null) {
            selectedRegions.put(RegionLevel.PROVINCE.ordinal(), new Province(addr.provinceId, addr.province));
            selectedRegions.put(RegionLevel.CITY.ordinal(), new City(addr.cityId, addr.city));
            selectedRegions.put(RegionLevel.COUNTY.ordinal(), new County(addr.areaId, addr.area));
            selectedRegions.put(RegionLevel.DISTRICT.ordinal(), new District(addr.townId, addr.town));
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_addr;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A tap on the root view records a click event and dismisses the dialog.
        view.setOnClickListener(v -> {
            Map<String, Object> params = new HashMap<>();
            params.put("advertise_name", "选择地区");
            params.put("advertise_type", "其他");
            params.put("advertise_id", "");
            params.put("target_url", "");
            AppUtils.eventPoint("PlanPopupClick", params);
            dismiss();
        });
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return levelCount;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);

                String simpleTitle;
                // The title is the chosen region's name; otherwise "请选择" on the current level's
                // tab and empty on the others. For example, with a province and city chosen and
                // currentLevel COUNTY, the tabs read province, city, "请选择", "".
                BaseRegion baseRegion = selectedRegions.get(index);
                if (baseRegion == null) {
                    simpleTitle = currentLevel.ordinal() == index ? "请选择" : "";
                } else {
                    simpleTitle = baseRegion.getRegionName();
                }

                simplePagerTitleView.setText(simpleTitle);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.s16));
                simplePagerTitleView.setNormalColor(0xFF949494);
                simplePagerTitleView.setSelectedColor(0xFF2A2A2A);
                simplePagerTitleView.setOnClickListener(view12 -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("advertise_name", "选择地区");
                    params.put("advertise_type", "其他");
                    params.put("advertise_id", "");
                    params.put("target_url", "");
                    AppUtils.eventPoint("PlanPopupClick", params);
                    // Tabs with empty titles are levels not reached yet and cannot be opened,
                    // although the click event is still recorded first.
                    if (TextUtils.isEmpty(simpleTitle)) {
                        return;
                    }
                    viewPager.setCurrentItem(index);
                    // Going back to an earlier tab moves currentLevel but keeps deeper choices.
                    // They are cleared only when a region on that page is clicked.
                    currentLevel = RegionLevel.values()[index];
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new MainIndicator(context);
            }
        });

        indicator.setNavigator(commonNavigator);
        pagerAdapter = new MyPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        ViewPagerHelper.bind(indicator, viewPager);

        AddressContext.observeAddress(this, new Observer<List<Province>>() {
            @Override
            public void onChanged(List<Province> list) {
                // Lists are filled only while provinceList is empty, so a value delivered again to
                // this observer does not add duplicate entries.
                if (provinceList.isEmpty()) {
                    provinceList.addAll(list);
                    // These calls must run in this order. Each one finds the preselected region in
                    // its level's list and appends that region's children to the next level's
                    // list, which the following call then searches. Without a preselection they do
                    // nothing, and only the province page gets data.
                    fillSubRegions(RegionLevel.PROVINCE);
                    fillSubRegions(RegionLevel.CITY);
                    fillSubRegions(RegionLevel.COUNTY);
                    fillSubRegions(RegionLevel.DISTRICT);
                    for (RegionLevel level : RegionLevel.values()) {
                        // updatePage skips pages that are not instantiated yet; those are built
                        // later from regionsByLevel.
                        pagerAdapter.updatePage(regionsByLevel.get(level), null, level.ordinal());
                    }
                }
            }
        });

        Map<String, Object> params = new HashMap<>();
        params.put("sf_msg_title", "选择地区");
        params.put("advertise_type", "其他");
        AppUtils.eventPoint("PlanPopupDisplay", params);
    }


    private void clearSelection(List<? extends BaseRegion> list) {
        for (BaseRegion baseRegion : list) {
            baseRegion.setSelected(false);
        }
    }

    /**
     * Fetches the towns of a county. autoSubmit is true when the user has just clicked that
     * county, so the dialog finishes if the county has no towns.
     */
    private void loadTowns(County county, boolean autoSubmit) {
        getApi()
                .reqTownList(county.getId())
                .enqueue(new Tcallback<BaseEntity<TownEntity>>(AddressDialog.this) {
                    @Override
                    public void onCallback(BaseEntity<TownEntity> result, int type) {
                        if (type > 0) {
                            List<District> list = result.data.list;
                            if (list == null) {
                                return;
                            }
                            BaseRegion selectedCounty = selectedRegions.get(RegionLevel.COUNTY.ordinal());
                            if (list.isEmpty()) {
                                // Submits only if this county is still the selected one, so a late
                                // reply for a county the user has moved away from does nothing.
                                if (autoSubmit
                                        && selectedCounty != null
                                        && county.getId().equals(selectedCounty.getId())) {
                                    submitAddress();
                                }
                                return;
                            }

                            // The county's town list is created on first use and cleared before
                            // refilling, so repeated loads replace towns rather than append them.
                            if (county.getTownDtoList() == null) {
                                county.setTownDtoList(new ArrayList<District>());
                            }
                            List<District> townDtoList = county.getTownDtoList();
                            townDtoList.clear();

                            for (int i = 0, num = list.size(); i < num; i++) {
                                District remote = list.get(i);
                                District District = new District();
                                District.setTownName(remote.getTownName());
                                // Each town's id is its list position ("0", "1", …), not an id
                                // taken from the reply, so it only has meaning within this
                                // county's current list.
                                District.setId(String.valueOf(i));
                                townDtoList.add(District);
                            }

                            // Same check: the town page refreshes only for the selected county,
                            // while the county object keeps the fetched towns either way.
                            if (selectedCounty != null && county.getId().equals(selectedCounty.getId())) {
                                districtList.clear();
                                districtList.addAll(townDtoList);
                                pagerAdapter.updatePage(
                                        (List) county.getSubRegion(),
                                        county,
                                        RegionLevel.DISTRICT.ordinal());
                            }
                        }

                    }
                });
    }


    /**
     * Assumes the province is selected; city, county and town may be absent when selection ended
     * early because a region has no sub-regions.
     */
    private void submitAddress() {
        Address address = new Address();
        BaseRegion province = selectedRegions.get(RegionLevel.PROVINCE.ordinal());
        BaseRegion city = selectedRegions.get(RegionLevel.CITY.ordinal());
        BaseRegion county = selectedRegions.get(RegionLevel.COUNTY.ordinal());
        BaseRegion town = selectedRegions.get(RegionLevel.DISTRICT.ordinal());

        address.province = province.getRegionName();
        address.provinceId = province.getId();
        if (city != null) {
            address.city = city.getRegionName();
            address.cityId = city.getId();
        }
        if (county != null) {
            address.area = county.getRegionName();
            address.areaId = county.getId();
        }
        if (town != null) {
            address.town = town.getRegionName();
            address.townId = town.getId();
        }
        // Levels that were never chosen leave their Address fields unset. For example, picking a
        // province with no cities gives an Address with only province and provinceId.
        EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_ADDR_DONE, address));
        // dismissAllowingStateLoss avoids a failure when this runs from a network callback after
        // the host's state is saved.
        dismissAllowingStateLoss();
    }

    /**
     * Finds the preselected region of one level in that level's list and appends its children to
     * the next level's list. Does nothing when the level has no preselection.
     */
    private void fillSubRegions(RegionLevel regionLevel) {
        BaseRegion selectedRegion = selectedRegions.get(regionLevel.ordinal());
        if (selectedRegion != null) {
            List<BaseRegion> currentList = regionsByLevel.get(regionLevel);
            String selectId = selectedRegion.getId();
            String selectName = selectedRegion.getRegionName();

            for (BaseRegion baseRegion : currentList) {
                // Matches by id, or by name when the preselection has no id. A preselection built
                // from names only gets its id filled here from the tree, so later id comparisons
                // work.
                if (baseRegion.getId().equals(selectId) || (selectId == null && baseRegion.getRegionName().equals(selectName))) {
                    if (selectId == null) {
                        // 只有name，补全id
                        selectedRegion.setId(baseRegion.getId());
                    }
                    List subRegion = baseRegion.getSubRegion();
                    // A match without children stops the scan. For a county this starts a town
                    // load without auto-submit, which fills districtList later if the county is
                    // still selected.
                    if (subRegion == null) {
                        if (baseRegion instanceof County) {
                            loadTowns((County) baseRegion, false);
                        }
                        break;
                    }
                    // The scan goes on after a match, so every entry that matches the selection
                    // appends its children.
                    regionsByLevel.get(RegionLevel.values()[regionLevel.ordinal() + 1]).addAll(subRegion);
                }
            }
        }
    }

    enum RegionLevel {
        PROVINCE, CITY, COUNTY, DISTRICT,
    }

    /**
     * Holds one RecyclerView per level, cached in pageViews by position and never dropped.
     * destroyItem only detaches a page, and instantiateItem adds the same view back with its
     * adapter state.
     */
    private class MyPagerAdapter extends PagerAdapter {
        SparseArray<RecyclerView> pageViews = new SparseArray<>();

        /**
         * Clears the selected flags in dataList, then, if the page exists, shows the list and
         * marks the entry that matches the level's selection by id, or by name when the stored id
         * is null. If the page does not exist yet, it returns after clearing flags.
         */
        void updatePage(List<BaseRegion> dataList, BaseRegion selected, int level) {
            clearSelection(dataList);
            RecyclerView view = pageViews.get(level);
            if (view == null) {
                return;
            }
            BaseRegion selectedRegion = selectedRegions.get(level);
            String selectId = selectedRegion != null ? selectedRegion.getId() : null;
            String selectName = selectedRegion != null ? selectedRegion.getRegionName() : null;
            RegionAdapter regionAdapter = (RegionAdapter) view.getAdapter();
            regionAdapter.setNewData(dataList);
            List<BaseRegion> regionList = regionAdapter.getData();
            for (BaseRegion baseRegion : regionList) {
                if (baseRegion.getId().equals(selectId)
                        || (selectId == null && baseRegion.getRegionName().equals(selectName))) {
                    regionAdapter.setSelectItem(baseRegion);
                }
            }
        }

        @Override
        public int getCount() {
            return levelCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RecyclerView view = pageViews.get(position);
            if (view == null) {
                Context context = container.getContext();
                view = new RecyclerView(context);
                LinearLayoutManager manager = new LinearLayoutManager(context);
                view.setLayoutManager(manager);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                RegionAdapter adapter = new RegionAdapter(context);
                List<BaseRegion> baseRegions = regionsByLevel.get(RegionLevel.values()[position]);
                adapter.addData(baseRegions);
                BaseRegion selectedRegion = selectedRegions.get(position);
                List<BaseRegion> data = adapter.getData();
                for (BaseRegion baseRegion : data) {
                    // The initial highlight here compares names only and stops at the first match.
                    if (selectedRegion != null && baseRegion.getRegionName().equals(selectedRegion.getRegionName())) {
                        adapter.setSelectItem(baseRegion);
                        break;
                    }
                }

                view.setAdapter(adapter);
                pageViews.put(position, view);
            }
            container.addView(view);
            return view;
        }
    }

    /**
     * Shows each region's name, with the row's activated state taken from isSelected, and sends
     * row clicks to onRegionClick.
     */
    private class RegionAdapter extends RecyclerAdapter<BaseRegion> {
        @Override
        protected void convert(BaseViewHolder holder, BaseRegion item) {
            holder.setText(R.id.tv_area, item.getRegionName());
            holder.setActivated(R.id.tv_area, item.isSelected());
            holder.setOnItemClickListener(view -> onRegionClick(item, view));
        }

        public RegionAdapter(Context context) {
            super(context, R.layout.list_area);
        }

        private void onRegionClick(BaseRegion item, View view) {
            // The click is ignored when AppUtils.quickClick(300) reports it as a quick repeat.
            if (AppUtils.quickClick(300)) {
                return;
            }
            LogUtil.d("CKKK " + currentLevel.name() + "  " + item);
            Map<String, Object> params = new HashMap<>();
            params.put("advertise_name", "选择地区");
            params.put("advertise_type", "其他");
            params.put("advertise_id", "");
            params.put("target_url", "");
            AppUtils.eventPoint("PlanPopupClick", params);
            setSelectItem(item);
            // The level comes from the page shown, not from currentLevel, because the user may
            // have swiped to another page.
            currentLevel = RegionLevel.values()[viewPager.getCurrentItem()];
            selectedRegions.put(currentLevel.ordinal(), item);
            boolean submit = false;
            // A choice at one level voids every deeper choice. For example, picking a new city
            // (key 1) nulls the county and town at keys 2 and 3 and keeps the province.
            for (int i = 0; i < selectedRegions.size(); i++) {
                if (selectedRegions.keyAt(i) > currentLevel.ordinal()) {
                    selectedRegions.setValueAt(i, null);
                }
            }
            notifyDataSetChanged();
            // Choosing a town completes the address.
            if (currentLevel == RegionLevel.DISTRICT) {
                submit = true;
            }

            if (submit) {
                submitAddress();
                return;
            }

            int ordinal = currentLevel.ordinal() + 1;
            currentLevel = RegionLevel.values()[ordinal];

            // Redraws the tab titles so the next level reads "请选择" and deeper tabs go blank.
            indicator.getNavigator().notifyDataSetChanged();
            List data = item.getSubRegion();
            // If the region has no children and the next level is not towns, the choice is final
            // and submits at once, as with a city that has no counties. A county instead loads its
            // towns with autoSubmit, which submits only if none come back; until then the town
            // page shows empty.
            if (AppUtils.isListEmpty(data)) {
                if (currentLevel != RegionLevel.DISTRICT) {
                    submitAddress();
                    return;
                } else {
                    // The cast holds because the next level is DISTRICT only when the clicked item
                    // came from the county page.
                    loadTowns((County) item, true);
                }
            }

            // The next page gets a copy of the children, or an empty list when there are none.
            List<BaseRegion> adapter = (data == null) ? new ArrayList<BaseRegion>() : new ArrayList<BaseRegion>(data);
            pagerAdapter.updatePage(adapter, item, ordinal);
            // ordinal is at most 3 here, because a town click returned earlier, so the min never
            // changes it.
            viewPager.setCurrentItem(Math.min(levelCount, ordinal));
        }
    }
}
