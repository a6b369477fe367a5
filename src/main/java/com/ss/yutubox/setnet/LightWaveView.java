/*
 * Sends a Wi-Fi name and password to a device as timed full-screen flashes. processData encodes
 * the pair as a list of bits; startLightWaveConnect starts WifiSetupHelper and, only when it
 * reports a connection in progress, refills the data list and starts a DrawThread that paints one
 * frame per bit. stopLightWave stops the helper, interrupts the thread and swaps in a fresh list,
 * and surfaceDestroyed calls it so drawing ends with the surface.
 */
package com.ss.yutubox.setnet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

import unnamed.Checksum;
import unnamed.LightWaveCallback;
import unnamed.WifiSetupHelper;

public class LightWaveView extends SurfaceView implements SurfaceHolder.Callback{
    private static final int HANDLER_FLASH_FINISH = 103;
    private static final int TIME_DISPLAY_ONE = 200;
    private static final int TIME_DISPLAY_ZERO = 50;
    private final SurfaceHolder mHolder;
    private int[] blinkColors = {Color.WHITE, Color.BLACK};
    private ArrayList<Integer> data = new ArrayList<>();

    public LightWaveView(Context context,AttributeSet attrs) {
        super(context,attrs);
        
        mHolder = getHolder();
        mHolder.addCallback(this);
    }

    /**
     * Writes b as eight '0'/'1' characters, most significant bit first; for example 0x05 becomes
     * 00000101.
     */
    private static void appendBin(StringBuilder sb, byte b){
        for (int i = 7; i >= 0; i--) {
            sb.append((b >> i)&0x01);
        }
    }

    /**
     * 生成数据二进制，二进制，生成01字符序列
     * */
    public static ArrayList<Integer> processData(String SSID, String pwd){
        // Bit layout: 2 zero bits, an 8-bit start code, the SSID length byte, the SSID bytes, the
        // password length byte, the password bytes, a checksum byte and 2 zero bits. For SSID "ab"
        // and an empty password, which is replaced by its six-byte default, that is
        // 2+8+8+16+8+48+8+2 = 100 bits.
        StringBuilder bin = new StringBuilder();
        //设置 前导码0
        bin.append("00");
        //设置 交换数据开始码SFD
        bin.append("10101100");
        //设置 交换数据开始码SFD结束
        //设置 ssid长度
        byte ssid[] = SSID.getBytes();
        // The cast keeps only the low 8 bits, so lengths above 255 wrap around.
        appendBin(bin, (byte) ssid.length);
        //设置 ssid值
        for (byte aSsid : ssid) appendBin(bin, aSsid);
        //设置 密码长度
        if (TextUtils.isEmpty(pwd)) {
            pwd = "123456"; //如果密码为空，默认填充"123456"
        }
        byte key[] = pwd.getBytes();
        appendBin(bin, (byte) key.length);
        //设置 密码值
        for (byte aKey : key) appendBin(bin, aKey);
        //设置 校验值
        byte checksum = (byte) Checksum.calc((SSID+pwd).getBytes());
        appendBin(bin, checksum);
        //设置 后续码0
        bin.append("00");

        ArrayList<Integer> dataTran = new ArrayList<>();
        char[] temp = bin.toString().toCharArray();
        int length = bin.toString().length();
        for(int i=0;i<length;i++){
            switch (temp[i]){
                case '0':
                    dataTran.add(0);
                    break;
                case '1':
                    dataTran.add(1);
                    break;
            }
        }
        return dataTran;
    }

    /**
     * 开始灯光配网
     * */
    public void startLightWaveConnect(String cid, String SSID, String pwd, LightWaveCallback lightWaveCallback){
        boolean isConnectting = WifiSetupHelper.startConnect(cid, SSID, pwd, lightWaveCallback);
        if(isConnectting){
            // The list is refilled in place before the thread is created, because DrawThread
            // captures the list reference when it is constructed.
            data.clear();
            data.addAll(processData(SSID, pwd));
            //开始刷屏
            mDrawThread = new DrawThread();
            mDrawThread.start();
        }
    }

    /**
     * 停止对灯光配网的控制，恢复空白
     * */
    public void stopLightWave(){
        WifiSetupHelper.stop();

        if(mDrawThread!=null){
            mDrawThread.interrupt();
        }
        
        if (data != null) {
            data = new ArrayList<>();
        }
    }

    /**
     * Index of the bit being shown, held by the outer view and reset to 0 at the start of each
     * run.
     */
    private int times = 0;
    /**给SurfaceView自定义的绘制线程*/
    private DrawThread mDrawThread;

    class DrawThread extends Thread {
        // 停止时换掉外面的列表，正在绘制的线程仍读它自己的这份
        private final ArrayList<Integer> data = LightWaveView.this.data;
        private void drawColor(int color){
            // lockCanvas gives null when the surface is not available, and that frame is then
            // skipped.
            Canvas canvas = mHolder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(color);
                mHolder.unlockCanvasAndPost(canvas);
            }
        }

        private DrawThread() {
        }

        @Override
        public void run() {
            times = 0;
            // Frame colour alternates with the bit index (white for even, black for odd), while
            // the bit value only sets how long the frame stays up: 200 ms for 1 and 50 ms for 0.
            // For bits 1, 0 that is white for 200 ms, then black for 50 ms.
            while (WifiSetupHelper.running && times<data.size()) {
                drawColor(blinkColors[times%2]);

                int sleepTime = (data.get(times)==1)?TIME_DISPLAY_ONE:TIME_DISPLAY_ZERO;
                try {
                    sleep(sleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                times++;
                //在最后一个码刷新完毕后，要停止一段时间，用于通知硬件们可以开始连接WiFi
                if(times==data.size() && WifiSetupHelper.running){
                    try {
                        sleep(600);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //最后一个码需要刷新，否则颜色为完成帧的颜色
                    drawColor(blinkColors[times%2]);
                }
            }
            // Ends on a black frame whether the list ran out or WifiSetupHelper stopped running.
            drawColor(Color.BLACK);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopLightWave();
    }
}
