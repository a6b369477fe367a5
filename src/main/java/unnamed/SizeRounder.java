/*
 * Grows a size by 10% with integer math and rounds it up to the next step, which widens as the
 * value grows.
 */
package unnamed;

/**
 * 大小范围舍入类
 */
public class SizeRounder {

    /**
     *  大小值增长10%,并且根据大小自动圆整
     */
    public static int roundUpSize(int s) {
        //值增长10%
        s = (s * 11)/10;
        //圆整
        final int base = s < 100 ? 25:50;

        // Example: 1400 grows to 1540, becomes 1550 with base 50, then rounds upward to two
        // significant digits, giving 1600.
        s = (s/base + 1)*base;

        if (s > 1000) {
            //如果数值大过1000，则继续将数值圆整
            //圆整的规则为保留前2位有效数字向上圆整 例如：s= 15600→16000 ,s=15400→16000,
            int dec_len =String.valueOf(s).length();
            int dec_base = 1;
            for (int i=0;i<dec_len-2;i++){
                dec_base*=10;
            }

            if (s%dec_base!=0){
                s = (s/dec_base + 1)*dec_base;
            }

        }
        return s;
    }
}
