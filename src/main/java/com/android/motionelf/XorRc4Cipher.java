/*
 * Decrypts hex-encoded text with RC4: the hex becomes bytes, a 256-byte state is shuffled by the
 * key, and the keystream is XORed over the bytes. Key bytes and output text both use the platform
 * default charset.
 */
package com.android.motionelf;

public class XorRc4Cipher
{
    /**
     * Each argument is one ASCII hex digit that decode turns into 0..15, so '4' and 'f' give 0x40
     * ^ 0x0F = 0x4F; a non-hex character makes Byte.decode throw NumberFormatException.
     */
    private static byte combineHexNibbles(byte highChar, byte lowChar)
    {
        return (byte) ((char) (0xFF & ((char) (((char) (0xFF & Byte.decode(
                "0x" + new String(new byte[] { highChar })).byteValue()) << 4) ^ 0xFF & Byte
                .decode("0x" + new String(new byte[] { lowChar })).byteValue()))));
    }

    /**
     * Returns null when either argument is null; otherwise the same text and key always give the
     * same result.
     */
    public static String decrypt(String hexText, String key)
    {
        String str = null;

        byte[] cipherBytes;
        byte[] plainBytes;
        if ((hexText != null) && (key != null))
        {
            cipherBytes = hexToBytes(hexText);
            plainBytes = crypt(cipherBytes, key);
            str = new String(plainBytes);
        }

        return str;

    }

    private static byte[] initKeyState(String key)
    {
        byte[] keyBytes = key.getBytes();
        byte[] state = new byte[256];
        int i = 0;
        int t;
        int u;

        for (i = 0; i < 256; i++)
        {
            state[i] = ((byte) i);
        }
        if (keyBytes == null || keyBytes.length == 0)
        {
            return null;
        }
        t = 0;// 循环参数一
        u = 0;

        byte j;
        for (i = 0; i < 256; i++)// 打乱位数组状态
        {
            // t adds the key byte and state byte modulo 256, and the key repeats, so a 3-byte key
            // uses bytes 0,1,2,0,1,... across the 256 swaps.
            t = 0xFF & (t + ((0xFF & keyBytes[u]) + (0xFF & state[i])));// 变量一有密钥内容参与
            j = state[i];
            state[i] = state[t];
            state[t] = j;
            u++;
            u %= keyBytes.length;// 变量二每次+1变动范围在0~密钥的长度
        }
        return state;
    }

    private static byte[] crypt(byte[] data,
            String key)
    {// data为密文字节，key为密钥

        byte[] this_key_dict_randomized = initKeyState(key);
        byte[] output = new byte[data.length];
        int a = 0;
        int b = 0;

        for (int i = 0; i < output.length; i++)
        {
            // j plays RC4's i and k plays its j; masking with 0xFF keeps both in 0..255 even
            // though the state bytes are signed.
            int j = 0xFF & (1 + b);// j为0~255循环
            int k = 0xFF & (this_key_dict_randomized[j] + a);
            b = j;// b,j为0~255循环递增
            a = k;// a的范围在0~255之间
            byte swap = this_key_dict_randomized[j];// 交换
            this_key_dict_randomized[j] = this_key_dict_randomized[k];
            this_key_dict_randomized[k] = swap;
            int l = 0xFF
                    & (this_key_dict_randomized[j] + this_key_dict_randomized[k]);
            byte newdata = data[i];
            output[i] = ((byte) (newdata ^ this_key_dict_randomized[l]));// 异或运算
        }
        return output;
    }

    private static byte[] hexToBytes(String hex)
    {// hex为密码的16进制
        int i = hex.length();
        // An odd-length string drops its last digit, e.g. "abc" yields one byte.
        byte[] result = new byte[i / 2];
        byte[] hexChars = hex.getBytes();
        for (int j = 0; j < i / 2; j++)
        {
            result[j] = combineHexNibbles(hexChars[(j * 2)],
                    hexChars[(1 + j * 2)]);
        }
        return result;
    }
}
