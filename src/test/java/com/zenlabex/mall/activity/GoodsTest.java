/*
 * Robolectric tests for managing takeaway goods: the list screen WMFoodsManagerActivity with its
 * status tabs and count badges, the goods editor WMFoodCreateActivity, and the category, sort,
 * stock, tag, attribute and spec screens. Most tests open the list through manager() and act on
 * rows found with cell(). When a child screen finishes, back() hands its result to the parent.
 * Expected names, counts and badge strings follow from the seeded goods and from earlier steps in
 * the same test.
 */
package com.zenlabex.mall.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenlabex.mall.AppTest;
import com.zenlabex.mall.R;
import com.zenlabex.mall.bean.FoodManage;
import com.zenlabex.mall.bean.WMSizeZuHeBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class GoodsTest extends AppTest {

    // ---- helpers

    private static <T extends View> List<T> all(View v, Class<T> c, List<T> out) {
        // Walks depth first, so views are collected in layout order. pickTime relies on that order
        // to tell the hour wheel from the minute wheel.
        if (c.isInstance(v)) out.add(c.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), c, out);
        return out;
    }

    private static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /** View `id` in row `pos` of the RecyclerView `listId`. */
    private static View cell(Activity a, int listId, int pos, int id) {
        RecyclerView rv = a.findViewById(listId);
        // Waits up to 50 rounds of 20 ms for pending adapter changes to apply and the row to be
        // bound. If the row still has no holder, the line below fails.
        for (int i = 0; i < 50 && (rv.hasPendingAdapterUpdates() || rv.findViewHolderForAdapterPosition(pos) == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    private static void toast(Activity a, int clickId, String expected) {
        click(a, clickId);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** Clicks `id` in row `pos` of the editor list `rv` and expects the toast. */
    private static void toast(Activity a, int pos, int id, String expected) {
        click(cell(a, R.id.rv, pos, id));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** Option chip `n` of card `pos` in an attribute/spec editor. */
    private static View chip(Activity a, int pos, int n) {
        RecyclerView rv = (RecyclerView) cell(a, R.id.rv, pos, R.id.rvChoice);
        // Lets the nested chip list lay out once before its holder is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    /** Hands the finished child's result back to the parent that started it. */
    private static void back(Activity parent, Activity child) {
        // Fails at once if the child did not finish, instead of delivering a result it never set.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Takes the parent's next recorded start off its queue, so a later lookup cannot return
        // it.
        shadowOf(parent).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> c, Intent i) {
        // setClass points the given intent at c, so callers pass only extras. setup() runs create,
        // start and resume.
        return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    private WMFoodsManagerActivity manager() {
        signIn();
        TabActivity tab = open(TabActivity.class);
        waitUntil(() -> find(tab, "商品管理") != null);
        click(listRow(find(tab, "商品管理")));
        WMFoodsManagerActivity a = (WMFoodsManagerActivity) next(tab);
        waitUntil(() -> a.foodsAdapter.mList.size() > 0);
        return a;
    }

    /** Names in the goods list (title rows as "#name"). */
    private static List<String> goods(WMFoodsManagerActivity a) {
        List<String> l = new ArrayList<>();
        // Title rows carry the category name and mark where that category's goods begin.
        for (FoodManage.FoodBean f : a.foodsAdapter.mList) l.add(f.isTitle() ? "#" + f.getTitleName() : f.getName());
        return l;
    }

    private static String badges(WMFoodsManagerActivity a) {
        StringBuilder b = new StringBuilder();
        for (View v : new View[]{a.statusQB0, a.statusQB1, a.statusQB2, a.statusQB3}) {
            // A null description counts as zero, so the seeded list reads "3,1,1,1".
            b.append(b.length() > 0 ? "," : "").append(v.getContentDescription() == null ? "0" : v.getContentDescription());
        }
        return b.toString();
    }

    /** Reloads the manager's tab with this label and waits for the reply. */
    private static void tab(WMFoodsManagerActivity a, String label) {
        // A fresh empty list makes the wait below see the tab's reply rather than the rows already
        // shown.
        a.foodsAdapter.mList = new ArrayList<>();
        click(find(a, label));
        waitUntil(() -> !a.foodsAdapter.mList.isEmpty());
    }

    /** Album pick answered by the platform with a real JPEG file. */
    private static void pickPicture(WMFoodCreateActivity c) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView gv = c.findViewById(R.id.gvPic);
        // The last grid cell is the add slot, and tv2 in the popup is the album choice.
        click(gv.getChildAt(gv.getChildCount() - 1));
        click(popupView(R.id.tv2));
        Intent pick = shadowOf(c).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 300 x 200 JPEG is written to a temp file and returned as the picked Uri, so the save
        // uploads a real image.
        File f = File.createTempFile("food", ".jpg");
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", f);
        shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    private static void pickTime(Activity a, int id, int hour, int minute) {
        click(a, id);
        Dialog d = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = all(d.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
        // In layout order the first wheel holds the hours and the second the minutes.
        wheels.get(0).setValue(hour);
        wheels.get(1).setValue(minute);
        click(find(d.getWindow().getDecorView(), "确定"));
    }

    // ---- 7.1 goods list

    @Test
    public void goodsListedByStatusWithCounts() {
        WMFoodsManagerActivity a = manager();
        // The badges follow the tabs: all 3, off shelf 1, on sale 1, sold out 1.
        assertEquals("3,1,1,1", badges(a));
        assertEquals(List.of("#主食", "红烧肉饭", "番茄炒蛋饭", "#饮品", "冰镇酸梅汤"), goods(a));
        tab(a, "已下架");
        // Every tab keeps both title rows, even when a category has none of that tab's goods.
        assertEquals(List.of("#主食", "番茄炒蛋饭", "#饮品"), goods(a));
        tab(a, "在售");
        assertEquals(List.of("#主食", "红烧肉饭", "#饮品"), goods(a));
        tab(a, "已售罄");
        assertEquals(List.of("#主食", "#饮品", "冰镇酸梅汤"), goods(a));
        tab(a, "全部");
        // Tapping the second category on the left selects it and stores its type in tvSort's tag.
        click(cell(a, R.id.rvLeft, 1, R.id.tvType));
        assertEquals(1, a.leftPos);
        assertEquals("饮品", ((FoodManage.FoodType) a.tvSort.getTag()).getName());
    }

    @Test
    public void shelfToggleMovesGoodsBetweenTabs() {
        WMFoodsManagerActivity a = manager();
        // Row 0 of the right list is the 主食 title, so row 1 is 红烧肉饭.
        TextView status = (TextView) cell(a, R.id.rvRight, 1, R.id.tvStatus);
        assertEquals("上架", status.getText().toString());
        // The list is cleared before the click so the wait below sees the reload that follows the
        // toggle.
        a.foodsAdapter.mList = new ArrayList<>();
        click(status);
        waitToast("下架成功");
        waitUntil(() -> !a.foodsAdapter.mList.isEmpty());
        // 红烧肉饭 moves from on sale to off shelf, so 3,1,1,1 becomes 3,2,0,1.
        assertEquals("3,2,0,1", badges(a));
        tab(a, "已下架");
        assertEquals(List.of("#主食", "红烧肉饭", "番茄炒蛋饭", "#饮品"), goods(a));
        a.foodsAdapter.mList = new ArrayList<>();
        // Row 2 of the off-shelf list is now 番茄炒蛋饭, which goes back on sale.
        click(cell(a, R.id.rvRight, 2, R.id.tvStatus));
        waitToast("上架成功");
        waitUntil(() -> !a.foodsAdapter.mList.isEmpty());
        assertEquals(List.of("#主食", "红烧肉饭", "#饮品"), goods(a));
        assertEquals("3,1,1,1", badges(a));
    }

    // ---- 7.2 new goods through the editors

    @Test
    public void newGoodsWithPictureTagsAttributesAndSpecs() throws IOException {
        WMFoodsManagerActivity m = manager();
        click(m, R.id.tvNewBuild);
        WMFoodCreateActivity c = (WMFoodCreateActivity) next(m);
        waitUntil(() -> "主食".equals(text(c, R.id.tvType)));
        pickPicture(c);
        assertEquals(2, c.picAdapter.mList.size());

        click(c, R.id.tvType);
        WMTypeSortActivity types = (WMTypeSortActivity) next(c);
        waitUntil(() -> types.typeAdapter.mList.size() == 2);
        // The goods' current category comes pre-checked. Checking the second one as well gives
        // both names joined by a comma.
        assertTrue(types.typeAdapter.mList.get(0).isCheck());
        click(listRow(cell(types, R.id.rvType, 1, R.id.tvType)));
        click(types, R.id.tvRight);
        back(c, types);
        assertEquals("主食,饮品", text(c, R.id.tvType));

        click(c, R.id.tvTag);
        WMTagCreateActivity tags = (WMTagCreateActivity) next(c);
        ListView lv = tags.findViewById(R.id.lv);
        // The first tag row exists on entry, and tvAdd appends a second row for 新品.
        type(lv.getChildAt(0).findViewById(R.id.et), "招牌");
        click(tags, R.id.tvAdd);
        type(lv.getChildAt(1).findViewById(R.id.et), "新品");
        click(tags, R.id.tvRight);
        back(c, tags);
        assertEquals("招牌,新品", text(c, R.id.tvTag));

        click(c, R.id.tvAttrs);
        WMAttrsCreateActivity attrs = (WMAttrsCreateActivity) next(c);
        // Each option is typed into the same field and added with tvCreate before the next one is
        // typed.
        type(cell(attrs, R.id.rv, 0, R.id.etAttrsName), "辣度");
        for (String o : new String[]{"微辣", "中辣"}) {
            type(cell(attrs, R.id.rv, 0, R.id.etAttrsChoice), o);
            click(cell(attrs, R.id.rv, 0, R.id.tvCreate));
        }
        click(attrs, R.id.tvRight);
        back(c, attrs);
        assertEquals("辣度", text(c, R.id.tvAttrs));

        click(c, R.id.tvSize);
        WMSizeCreateActivity size = (WMSizeCreateActivity) next(c);
        type(cell(size, R.id.rv, 0, R.id.etSizeName), "份量");
        for (String o : new String[]{"大份", "小份"}) {
            type(cell(size, R.id.rv, 0, R.id.etSizeChoice), o);
            click(cell(size, R.id.rv, 0, R.id.tvCreate));
        }
        for (int i = 0; i < 2; i++) {
            // Two options of one spec make two combination rows, and each needs its own price and
            // stock.
            type(cell(size, R.id.rvZuHe, i, R.id.etPrice), i == 0 ? "20" : "15");
            type(cell(size, R.id.rvZuHe, i, R.id.etStock), "8");
        }
        click(size, R.id.tvRight);
        back(c, size);
        // The editor lists every combination with its price, stock and spec name, with a blank
        // line between combinations.
        assertEquals("价格：20元\n库存：8\n规格：份量大份\n\n价格：15元\n库存：8\n规格：份量小份", text(c, R.id.tvSize));

        type(c.findViewById(R.id.etName), "卤肉饭");
        type(c.findViewById(R.id.etDetails), "秘制卤肉");
        type(c.findViewById(R.id.etPackingfee), "1");
        pickTime(c, R.id.tvStartTime, 9, 30);
        pickTime(c, R.id.tvEndTime, 21, 0);
        assertEquals("09:30", text(c, R.id.tvStartTime));
        click(c, R.id.tvRight);
        waitToast("添加成功");
        assertTrue(c.isFinishing());
        FoodManage.FoodBean made = (FoodManage.FoodBean) shadowOf(c).getResultIntent().getSerializableExtra("foodBean");
        // min_price is the lower of the two combination prices, 20 and 15.
        assertEquals("15.00", made.getMin_price());
        assertTrue(made.getPic().contains("/attached/"));
        // The stored picture URL must serve an image that decodes, which shows the upload reached
        // the server.
        try (InputStream in = new URL(made.getPic()).openStream()) {
            assertNotNull(ImageIO.read(in));
        }
        waitUntil(() -> goods(m).contains("卤肉饭"));
        // With two categories checked, the new goods appears under each title.
        assertEquals(List.of("#主食", "红烧肉饭", "番茄炒蛋饭", "卤肉饭", "#饮品", "冰镇酸梅汤", "卤肉饭"), goods(m));
        // The total and on-sale counts each rise by one: 3,1,1,1 becomes 4,1,2,1.
        assertEquals("4,1,2,1", badges(m));
    }

    @Test
    public void saveChecksEveryMissingFieldThenServerRefusesZeroPrice() throws IOException {
        signIn();
        WMFoodCreateActivity c = start(WMFoodCreateActivity.class, new Intent());
        toast(c, R.id.tvRight, "请输入商品名称");
        type(c.findViewById(R.id.etName), "凉面");
        toast(c, R.id.tvRight, "请选择分类");
        // Child screens are skipped by calling onActivityResult directly; codes 444, 22, 555 and
        // 666 carry the category, tag, attribute and spec data. The checks fire in the order name,
        // category, picture, tag, attribute, details, spec, packing fee, sale time.
        c.onActivityResult(1, 444, new Intent().putExtra("datas", "[{\"id\":\"902\",\"name\":\"饮品\"}]"));
        toast(c, R.id.tvRight, "请添加商品图片");
        pickPicture(c);
        toast(c, R.id.tvRight, "请添加商品标签");
        c.onActivityResult(1, 22, new Intent().putExtra("value", "清爽"));
        toast(c, R.id.tvRight, "请添加商品属性");
        c.onActivityResult(1, 555, new Intent().putExtra("attrsData", "[{\"name\":\"辣度\",\"value\":\"微辣\"}]"));
        toast(c, R.id.tvRight, "请输入商品详情");
        type(c.findViewById(R.id.etDetails), "夏日凉面");
        toast(c, R.id.tvRight, "请添加商品规格");
        // Spec data is the spec list and the combination list joined by "&&", here with one
        // combination priced 0.
        c.onActivityResult(1, 666,
                new Intent().putExtra("sizeData", "[{\"name\":\"份量\",\"value\":\"标准\"}]&&[{\"name\":\"份量标准\",\"price\":\"0\",\"stock\":\"5\"}]"));
        toast(c, R.id.tvRight, "请输入包装费");
        type(c.findViewById(R.id.etPackingfee), "0");
        toast(c, R.id.tvRight, "请设置可售时间");
        pickTime(c, R.id.tvStartTime, 10, 0);
        // A start time alone is not enough; both ends of the sale time must be set.
        toast(c, R.id.tvRight, "请设置可售时间");
        pickTime(c, R.id.tvEndTime, 14, 0);
        click(c, R.id.tvRight);
        // Every local check passes, so the zero price is refused by the save reply, and the editor
        // stays open.
        waitToast("请输入正确的售价");
        assertFalse(c.isFinishing());
    }

    @Test
    public void editKeepsServerPicturesThenDelete() {
        WMFoodsManagerActivity m = manager();
        click(listRow(cell(m, R.id.rvRight, 1, R.id.tvName)));
        WMFoodCreateActivity c = (WMFoodCreateActivity) next(m);
        // The three picture entries come from the goods being edited, and the category is filled
        // in once it has loaded.
        waitUntil(() -> c.picAdapter.mList.size() == 3 && "主食".equals(text(c, R.id.tvType)));
        assertEquals("红烧肉饭", text(c, R.id.etName));
        assertEquals("招牌,热销", text(c, R.id.tvTag));
        assertEquals("10:00", text(c, R.id.tvStartTime));
        GridView gv = c.findViewById(R.id.gvPic);
        // Removing the first picture leaves the remaining server picture to be kept on save.
        click(gv.getChildAt(0).findViewById(R.id.ivDel));
        assertEquals(2, c.picAdapter.mList.size());

        click(c, R.id.tvSize);
        WMSizeCreateActivity size = (WMSizeCreateActivity) next(c);
        assertEquals("份量", text(cell(size, R.id.rv, 0, R.id.etSizeName)));
        assertEquals(2, size.sizeZuHeAdapter.mList.size());
        type(cell(size, R.id.rvZuHe, 1, R.id.etPrice), "14");
        click(size, R.id.tvRight);
        back(c, size);
        type(c.findViewById(R.id.etName), "红烧肉盖饭");
        click(c, R.id.tvRight);
        waitToast("修改成功");
        FoodManage.FoodBean saved = (FoodManage.FoodBean) shadowOf(c).getResultIntent().getSerializableExtra("foodBean");
        // The saved goods keep the seeded server picture, and the lowered spec price of 14 becomes
        // min_price.
        assertTrue(saved.getPic().endsWith("/attached/seed/w1b.png"));
        assertEquals("14.00", saved.getMin_price());
        waitUntil(() -> goods(m).contains("红烧肉盖饭"));

        click(listRow(cell(m, R.id.rvRight, 2, R.id.tvName)));
        WMFoodCreateActivity d = (WMFoodCreateActivity) next(m);
        waitUntil(() -> "番茄炒蛋饭".equals(text(d, R.id.etName)));
        click(d, R.id.tvDelBtn);
        waitToast("删除成功");
        assertTrue(d.isFinishing());
        waitUntil(() -> !goods(m).contains("番茄炒蛋饭"));
        // Deleting the off-shelf 番茄炒蛋饭 drops the total and off-shelf counts: 2,0,1,1.
        assertEquals("2,0,1,1", badges(m));
    }

    // ---- 7.3 / 7.4 categories

    @Test
    public void categoriesCreateRenamePinRemoveAndSave() {
        WMFoodsManagerActivity m = manager();
        click(m.tvType);
        WMTypeSortActivity t = (WMTypeSortActivity) next(m);
        waitUntil(() -> t.typeAdapter.mList.size() == 2);
        assertEquals("有2个商品", text(cell(t, R.id.rvType, 0, R.id.tvGNum)));

        click(t.tvCreate);
        WMTypeCreateActivity add = (WMTypeCreateActivity) next(t);
        type(add.findViewById(R.id.etInfo), "凉菜");
        click(add, R.id.tvSubmit);
        waitToast("添加成功");
        back(t, add);
        // A new category is appended after the two seeded ones.
        assertEquals("凉菜", t.typeAdapter.mList.get(2).getName());

        click(cell(t, R.id.rvType, 1, R.id.tvEdit));
        WMTypeCreateActivity edit = (WMTypeCreateActivity) next(t);
        assertEquals("饮品", text(edit, R.id.etInfo));
        type(edit.findViewById(R.id.etInfo), "饮料");
        click(edit, R.id.tvSubmit);
        waitToast("修改成功");
        back(t, edit);
        assertEquals("饮料", text(cell(t, R.id.rvType, 1, R.id.tvType)));

        // In sort mode, tvZD on row 1 moves 饮料 to the top. ivDel on row 2, now 凉菜, removes it
        // before the save.
        click(t, R.id.tvSort);
        click(cell(t, R.id.rvType, 1, R.id.tvZD));
        click(cell(t, R.id.rvType, 2, R.id.ivDel));
        click(t, R.id.tvRight);
        waitToast("保存成功");
        back(m, t);
        waitUntil(() -> goods(m).get(0).equals("#饮料"));
        // The goods list follows the saved order, so 饮料 and its goods come first.
        assertEquals(List.of("#饮料", "冰镇酸梅汤", "#主食", "红烧肉饭", "番茄炒蛋饭"), goods(m));
    }

    @Test
    public void categoryNameRules() {
        signIn();
        WMTypeCreateActivity add = start(WMTypeCreateActivity.class, new Intent());
        toast(add, R.id.tvSubmit, "请输入分类名称");
        type(add.findViewById(R.id.etInfo), "主食");
        click(add, R.id.tvSubmit);
        // The duplicate name is refused asynchronously, hence waitToast.
        waitToast("分类已存在");
        type(add.findViewById(R.id.etInfo), "  ");
        click(add, R.id.tvSubmit);
        // A name of only spaces is also refused, but only after waiting, unlike the immediate
        // check on an empty field.
        waitToast("请输入分类名称");
        assertFalse(add.isFinishing());
    }

    // ---- 7.5 goods order, 7.6 stock

    @Test
    public void goodsReorderedInCategory() {
        WMFoodsManagerActivity m = manager();
        click(m, R.id.tvSort);
        WMFoodSortActivity s = (WMFoodSortActivity) next(m);
        assertEquals("主食", text(s, R.id.tvTitle));
        click(s.tvSort);
        // Pinning row 1 puts 番茄炒蛋饭 ahead of 红烧肉饭.
        click(cell(s, R.id.rvType, 1, R.id.tvZD));
        assertEquals("番茄炒蛋饭", s.foodAdapter.mList.get(0).getName());
        click(s, R.id.tvRight);
        waitToast("保存成功");
        back(m, s);
        waitUntil(() -> goods(m).get(1).equals("番茄炒蛋饭"));
        assertEquals(List.of("#主食", "番茄炒蛋饭", "红烧肉饭", "#饮品", "冰镇酸梅汤"), goods(m));
        click(s.tvCreate);
        // The create button passes the current category's id to the screen it starts.
        assertEquals("901", shadowOf(s).getNextStartedActivity().getStringExtra("typeId"));
    }

    @Test
    public void stockPerSpecNeedsEveryRowAndSoldOutFollows() {
        WMFoodsManagerActivity m = manager();
        TextView kc = (TextView) cell(m, R.id.rvRight, 1, R.id.tvKCNum);
        assertEquals("库存80", text(kc));
        click(kc);
        WMSetStockActivity st = (WMSetStockActivity) next(m);
        waitUntil(() -> st.wmSetStockAdapter.mList.size() == 2);
        assertEquals("大份", text(cell(st, R.id.rv, 0, R.id.tvSize)));
        assertEquals("50", text(cell(st, R.id.rv, 0, R.id.etTodayStock)));
        type(cell(st, R.id.rv, 1, R.id.etTodayStock), "");
        // Each spec row needs both stock fields, and the refusal names the spec that lacks one.
        toast(st, R.id.tvRight, "请输入 '小份' 今日最大库存");
        type(cell(st, R.id.rv, 1, R.id.etTodayStock), "0");
        type(cell(st, R.id.rv, 1, R.id.etMaxStock), "");
        toast(st, R.id.tvRight, "请输入 '小份' 每日最大库存");
        type(cell(st, R.id.rv, 1, R.id.etMaxStock), "30");
        // Both today stocks set to 0 make the goods sold out once saved.
        type(cell(st, R.id.rv, 0, R.id.etTodayStock), "0");
        click(st, R.id.tvRight);
        waitUntil(st::isFinishing);
        // After result code 777 is delivered, on sale drops by one and sold out rises by one:
        // 3,1,1,1 becomes 3,1,0,2.
        assertEquals(777, shadowOf(st).getResultCode());
        back(m, st);
        waitUntil(() -> "3,1,0,2".equals(badges(m)));
        tab(m, "已售罄");
        assertEquals(List.of("#主食", "红烧肉饭", "#饮品", "冰镇酸梅汤"), goods(m));
    }

    // ---- 7.7 - 7.9 editors

    @Test
    public void tagsAndAttributesRefuseDuplicatesAndGaps() {
        WMTagCreateActivity tags = start(WMTagCreateActivity.class, new Intent().putExtra("tags", "辣,甜"));
        ListView lv = tags.findViewById(R.id.lv);
        click(tags, R.id.tvAdd);
        click(tags, R.id.tvAdd);
        // Two taps on tvAdd still leave only three rows: two from the "辣,甜" extra and one new one.
        assertEquals(3, tags.tagAdapter.mList.size());
        type(lv.getChildAt(2).findViewById(R.id.et), "辣");
        toast(tags, R.id.tvRight, "标签名称不能重复");
        type(lv.getChildAt(2).findViewById(R.id.et), "咸");
        click(tags, R.id.tvRight);
        // The saved tags are joined with commas in row order.
        assertEquals("辣,甜,咸", shadowOf(tags).getResultIntent().getStringExtra("value"));

        WMAttrsCreateActivity a = start(WMAttrsCreateActivity.class, new Intent());
        toast(a, 0, R.id.tvCreate, "请输入属性名称");
        type(cell(a, R.id.rv, 0, R.id.etAttrsName), "温度");
        toast(a, 0, R.id.tvCreate, "请输入属性选项");
        for (String o : new String[]{"热", "温", "热"}) {
            type(cell(a, R.id.rv, 0, R.id.etAttrsChoice), o);
            click(cell(a, R.id.rv, 0, R.id.tvCreate));
        }
        // The second 热 is refused, which leaves 热 and 温.
        assertEquals("不能重复添加属性选项", ShadowToast.getTextOfLatestToast());
        // Tapping chip 1, 温, removes it, so this attribute is saved with 热 alone.
        click(chip(a, 0, 1));
        click(a, R.id.tvAdd);
        // The unfinished second attribute is named by its 1-based number.
        toast(a, R.id.tvRight, "请完善 属性2 信息");
        type(cell(a, R.id.rv, 1, R.id.etAttrsName), "温度");
        type(cell(a, R.id.rv, 1, R.id.etAttrsChoice), "冰");
        click(cell(a, R.id.rv, 1, R.id.tvCreate));
        // A second attribute reusing 温度 is refused on save until it is renamed.
        toast(a, R.id.tvRight, "属性名称不能重复");
        type(cell(a, R.id.rv, 1, R.id.etAttrsName), "冰量");
        click(a, R.id.tvRight);
        assertEquals("[{\"name\":\"温度\",\"value\":\"热\"},{\"name\":\"冰量\",\"value\":\"冰\"}]",
                shadowOf(a).getResultIntent().getStringExtra("attrsData"));
    }

    @Test
    public void specCombinationsNeedPriceAndStock() {
        WMSizeCreateActivity z = start(WMSizeCreateActivity.class, new Intent());
        String[][] specs = {{"杯型", "中杯", "大杯"}, {"温度", "热", "冰"}};
        for (int i = 0; i < 2; i++) {
            if (i > 0) click(z, R.id.tvAdd);
            type(cell(z, R.id.rv, i, R.id.etSizeName), specs[i][0]);
            for (int j = 1; j < 3; j++) {
                type(cell(z, R.id.rv, i, R.id.etSizeChoice), specs[i][j]);
                click(cell(z, R.id.rv, i, R.id.tvCreate));
            }
        }
        List<String> names = new ArrayList<>();
        for (WMSizeZuHeBean b : z.sizeZuHeAdapter.mList) names.add(b.getName());
        // The combinations are the cross product in option order with the first spec outermost: 2
        // x 2 = 4.
        assertEquals(List.of("杯型中杯 x 温度热", "杯型中杯 x 温度冰", "杯型大杯 x 温度热", "杯型大杯 x 温度冰"), names);
        // New combinations have no price or stock, so saving is refused.
        toast(z, R.id.tvRight, "请填写售价或库存");
        // Removing 冰 from the second spec cuts the combinations to 2.
        click(chip(z, 1, 1));
        assertEquals(2, z.sizeZuHeAdapter.mList.size());
        for (int i = 0; i < 2; i++) {
            type(cell(z, R.id.rvZuHe, i, R.id.etPrice), "1" + i);
            type(cell(z, R.id.rvZuHe, i, R.id.etStock), "5");
        }
        type(cell(z, R.id.rv, 1, R.id.etSizeName), "杯型");
        toast(z, R.id.tvRight, "规格名称不能重复");
        type(cell(z, R.id.rv, 1, R.id.etSizeName), "温度");
        click(z, R.id.tvRight);
        // Only the 热 combinations remain, with prices 10 and 11, after the spec JSON and before
        // the combination JSON.
        assertEquals("[{\"name\":\"杯型\",\"value\":\"中杯,大杯\"},{\"name\":\"温度\",\"value\":\"热\"}]&&"
                + "[{\"name\":\"杯型中杯 x 温度热\",\"price\":\"10\",\"stock\":\"5\"},{\"name\":\"杯型大杯 x 温度热\",\"price\":\"11\",\"stock\":\"5\"}]",
                shadowOf(z).getResultIntent().getStringExtra("sizeData"));
    }
}
