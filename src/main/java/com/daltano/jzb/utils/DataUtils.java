/*
 * Holds the fixed spending and income category lists, maps a category's type and id to an icon,
 * and formats or parses dates for display. Category ids are 1-based positions, so id n pairs with
 * the n-th name and the n-th entry of the matching icon array. The name arrays and icon arrays
 * must keep the same order and length.
 */
package com.daltano.jzb.utils;

import com.daltano.jzb.bean.BillTypeBean;
import com.zcjizhang.zccm.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * 数据工具：账目分类、日期、随机数
 */
public class DataUtils {

    /**
     * 支出分类
     */
    public static List<BillTypeBean> mUseTypeList = createTypeList("use",
            new String[]{"餐饮", "购物", "交通", "日用", "娱乐", "住房", "医疗", "教育"});
    /**
     * 收入分类
     */
    public static List<BillTypeBean> mGetTypeList = createTypeList("get",
            new String[]{"工资", "奖金", "理财", "其他"});

    private static final int[] USE_ICON_IDS = {R.drawable.icon_use_1, R.drawable.icon_use_2,
            R.drawable.icon_use_3, R.drawable.icon_use_4, R.drawable.icon_use_5,
            R.drawable.icon_use_6, R.drawable.icon_use_7, R.drawable.icon_use_8};
    private static final int[] GET_ICON_IDS = {R.drawable.icon_get_1, R.drawable.icon_get_2,
            R.drawable.icon_get_3, R.drawable.icon_get_4};

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar counts Sunday as 1.
     */
    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 分类 id 从 1 开始，同一类型内唯一
     */
    private static List<BillTypeBean> createTypeList(String type, String[] names) {
        List<BillTypeBean> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            BillTypeBean bean = new BillTypeBean();
            bean.id = String.valueOf(i + 1);
            bean.type = type;
            bean.name = names[i];
            list.add(bean);
        }
        return list;
    }

    /**
     * 分类图标，没有时返回 0
     */
    public static int getBillTypeIconId(String type, String id) {
        // Any type other than "get", including null, uses the spending icons. For example, type
        // "use" with id "3" gives index 2 and icon_use_3. Id "9" or "0" falls outside the array
        // and returns 0, as does a null or non-numeric id.
        int[] iconIds = "get".equals(type) ? GET_ICON_IDS : USE_ICON_IDS;
        try {
            int index = Integer.parseInt(id) - 1;
            return index >= 0 && index < iconIds.length ? iconIds[index] : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 今天，如 2026年12月10日
     */
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(new Date());
    }

    /**
     * @param date 如 2026-12-10
     * @return 星期几，如 星期四
     */
    public static String getWeekByDate(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static boolean isEmptyList(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * @return 0 到 n-1 的随机数
     */
    public static int getRandomNum(int n) {
        // n must be positive, otherwise Random.nextInt throws IllegalArgumentException.
        return new Random().nextInt(n);
    }
}
