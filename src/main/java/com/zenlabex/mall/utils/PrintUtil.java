/*
 * Writes one takeaway order as a receipt to a Bluetooth socket's output stream: named command byte
 * arrays set alignment, size and bold, and each text line is encoded as GBK and ended with a
 * newline. The receipt runs from header, order details and items grouped by bag, through fees,
 * amount paid and remarks, to the pickup or delivery block, then blank lines and the cut command.
 * An IOException stops printing at the failing write and is only logged, so part of a receipt may
 * already be printed.
 */
package com.zenlabex.mall.utils;

import android.bluetooth.BluetoothSocket;
import android.text.TextUtils;

import com.zenlabex.mall.bean.ShopFoodorderList;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 外卖小票打印（ESC/POS指令，GBK编码，58mm纸每行32个字符宽度）
 */
public class PrintUtil {
    private static final byte[] INIT = {0x1B, 0x40};
    private static final byte[] ALIGN_LEFT = {0x1B, 0x61, 0};
    private static final byte[] ALIGN_CENTER = {0x1B, 0x61, 1};
    private static final byte[] BOLD_ON = {0x1B, 0x45, 1};
    private static final byte[] BOLD_OFF = {0x1B, 0x45, 0};
    private static final byte[] DOUBLE_ON = {0x1D, 0x21, 0x11};
    private static final byte[] DOUBLE_OFF = {0x1D, 0x21, 0};
    private static final byte[] CUT = {0x1D, 0x56, 0x42, 0};
    /**
     * Thirty-two dashes fill one line.
     */
    private static final String LINE = "--------------------------------";

    /**
     * 在子线程调用
     */
    public static void printOut(BluetoothSocket socket, ShopFoodorderList.ShopFoodorderItem order) {
        try {
            // The stream is left open, so the caller keeps owning the socket.
            OutputStream out = socket.getOutputStream();
            out.write(INIT);
            out.write(ALIGN_CENTER);
            out.write(DOUBLE_ON);
            // The header is printed centered at the DOUBLE_ON size; null fields become empty text
            // through nvl.
            text(out, "#" + nvl(order.getOrder_number()) + " " + nvl(order.getStore_name()));
            // Size and alignment stay in effect until they are set again, so both are reset before
            // the body.
            out.write(DOUBLE_OFF);
            out.write(ALIGN_LEFT);
            text(out, LINE);
            text(out, "订单号：" + nvl(order.getOrderno()));
            text(out, "下单时间：" + nvl(order.getCreatetime()));
            // Optional fields are printed only when they are non-empty.
            if (!TextUtils.isEmpty(order.getService_time())) text(out, "送达时间：" + order.getService_time());
            text(out, LINE);
            ArrayList<ArrayList<ShopFoodorderList.ShopFoodWarelistItem>> bags = order.getWarelist();
            if (bags != null) {
                // Each inner list is one bag, with bags numbered from 1 in their headings.
                for (int i = 0; i < bags.size(); i++) {
                    text(out, "口袋" + (i + 1));
                    for (ShopFoodorderList.ShopFoodWarelistItem item : bags.get(i)) {
                        String name = nvl(item.getWare_name()) + (TextUtils.isEmpty(item.getSizename()) ? "" : "(" + item.getSizename() + ")");
                        // A line reads name(size)  xquantity  ￥price, and the size part appears
                        // only when the item has one.
                        text(out, name + "  x" + nvl(item.getNum()) + "  ￥" + item.getPrice());
                    }
                }
                text(out, LINE);
            }
            if (!TextUtils.isEmpty(order.getPackingfee())) text(out, "打包费：￥" + order.getPackingfee());
            if (!TextUtils.isEmpty(order.getTransportation_cost())) text(out, "配送费：￥" + order.getTransportation_cost());
            if (!TextUtils.isEmpty(order.getReduce_money())) text(out, "优惠：-￥" + order.getReduce_money());
            // Bold is switched on only around the amount paid.
            out.write(BOLD_ON);
            text(out, "实付：￥" + order.getCost());
            out.write(BOLD_OFF);
            if (!TextUtils.isEmpty(order.getPayremarks())) text(out, "备注：" + order.getPayremarks());
            text(out, LINE);
            out.write(BOLD_ON);
            // Self-pickup (value 1) prints the pickup time and phone in bold; any other value
            // prints the receiver's name and mobile in bold, then the address parts joined without
            // spaces in normal weight.
            if (order.getSelf_promotion() == 1) {
                text(out, "到店自提 " + nvl(order.getAppoint_self_access_time()) + " " + nvl(order.getSelf_access_phone()));
                // Bold is turned off inside each branch, so the address line below prints in
                // normal weight.
                out.write(BOLD_OFF);
            } else {
                text(out, nvl(order.getOrdername()) + " " + nvl(order.getMobile()));
                out.write(BOLD_OFF);
                text(out, nvl(order.getProvince()) + nvl(order.getCity()) + nvl(order.getCounty()) + nvl(order.getStreet()) + nvl(order.getDetailaddress()));
            }
            // Three blank lines feed the paper before the cut command.
            out.write("\n\n\n".getBytes("GBK"));
            out.write(CUT);
            // flush pushes any buffered bytes to the socket before returning.
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void text(OutputStream out, String line) throws IOException {
        out.write((line + "\n").getBytes("GBK"));
    }

    /**
     * Null becomes empty, so concatenation never prints "null" for these fields.
     */
    private static String nvl(String s) {
        return s == null ? "" : s;
    }
}
