/*
 * Maps province and city names to coordinates that are loaded once from an asset text file into a
 * shared table. fromName strips one administrative suffix, tries an exact key, then falls back to
 * the table key found latest in the name, and finally returns a zero point carrying the original
 * name.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 地名对应的经纬度(WGS-84)，数据来自 assets/locations.txt，每项 "名称 纬度 经度;"
 */
public class LocationInfo {

    private static final String ASSET = "locations.txt";
    private static final String[] SUFFIXES = {"特别行政区", "维吾尔自治区", "壮族自治区", "回族自治区", "自治区", "省", "市"};
    private static Map<String, LocationInfo> table;

    public String name;
    public double lat;
    public double lng;

    public LocationInfo(String name, double lat, double lng) {
        this.name = name;
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Synchronized so the asset is parsed only once; the map is assigned to table only after it is
     * filled.
     */
    private static synchronized Map<String, LocationInfo> getTable() {
        if (table == null) {
            Map<String, LocationInfo> map = new HashMap<>();
            for (String item : AssetUtils.readAssetText(AppContext.getContext(), ASSET).split(";")) {
                String[] parts = item.trim().split(" ");
                // Entries without a name, latitude and longitude are skipped, as are bad numbers;
                // a repeated name keeps the last entry read.
                if (parts.length < 3) continue;
                try {
                    map.put(parts[0], new LocationInfo(parts[0], Double.parseDouble(parts[1]), Double.parseDouble(parts[2])));
                } catch (NumberFormatException ignored) {
                }
            }
            table = map;
        }
        return table;
    }

    /**
     * 按省/市名称查找，找不到时返回(0,0)
     */
    public static LocationInfo fromName(String name) {
        String key = name == null ? "" : name.trim();
        for (String suffix : SUFFIXES) {
            // Only the first matching suffix in array order is removed, so "维吾尔自治区" is tried
            // before "自治区"; a name equal to the suffix itself is kept whole.
            if (key.length() > suffix.length() && key.endsWith(suffix)) {
                key = key.substring(0, key.length() - suffix.length());
                break;
            }
        }
        Map<String, LocationInfo> map = getTable();
        LocationInfo info = map.get(key);
        if (info != null) return info;
        //名称中包含多个地名时取最靠后的(更具体的)
        int best = -1;
        for (Map.Entry<String, LocationInfo> entry : map.entrySet()) {
            int index = key.indexOf(entry.getKey());
            // With keys "A" and "B" and the name "AB", "B" at index 1 wins; keys found at the same
            // position prefer the longer one.
            if (index > best || (index == best && index >= 0 && entry.getKey().length() > info.name.length())) {
                best = index;
                info = entry.getValue();
            }
        }
        return info != null ? info : new LocationInfo(name, 0, 0);
    }
}
