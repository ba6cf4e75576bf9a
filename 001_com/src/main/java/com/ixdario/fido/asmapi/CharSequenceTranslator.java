package com.ixdario.fido.asmapi;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/**
 * 将输入的文本从一种格式转换成另一种格式。
 */
public abstract class CharSequenceTranslator {
    /**
     * 将 CharSequence 转换为 String。
     *
     * @param input 输入的 CharSequence
     * @return 转换后的 String，输入为 null 时返回 null
     * @throws RuntimeException 写入时发生 IOException 时抛出
     */
    public final String translate(CharSequence input) {
        // Null input returns null here, while translateTo returns silently for the same input.
        if (input == null) {
            return null;
        }
        try {
            // The initial capacity is twice the input length so that output which grows does not
            // reallocate at once. For example, 10 chars start with room for 20.
            StringWriter writer = new StringWriter(input.length() * 2);
            translateTo(input, writer);
            return writer.toString();
        } catch (IOException ioe) {
            // 这不应该发生，因为它是一个内存读写器。
            throw new RuntimeException(ioe);
        }
    }

    /**
     * 转换 input 中 index 处的内容并写入 Writer。
     * 返回 0 表示未处理，此时调用方会把该码点原样写入 Writer，
     * 因此不应重复该操作；返回正数表示已消费的码点数。
     *
     * @param input  输入的 CharSequence，不能为空
     * @param index  input 中要处理的码点的位置
     * @param writer 用于从此方法返回输出的 Writer，不能为空
     * @return 应该被转换器跳过的 CharSequence 中的码点数
     * @throws IOException 如果无法写入输出流
     */
    public abstract int translateCodePoint(CharSequence input, int index, Writer writer) throws IOException;

    /**
     * 将 CharSequence 转换为指定的 Writer。
     * <p>
     * translateCodePoint 方法返回 0 会导致输入码点自动复制到 Writer 中。
     * translateCodePoint 方法返回大于 0 的值表示要跳过的码点数。
     *
     * @param input  输入的 CharSequence，为 null 时不做任何操作
     * @param writer 用于从此方法返回输出的 Writer，不能为空
     * @throws IOException 如果无法写入输出流
     */
    public final void translateTo(CharSequence input, Writer writer) throws IOException {
        // 参数验证
        if (writer == null) {
            // The writer is checked before the input, so a null writer throws even when the input
            // is also null.
            throw new IllegalArgumentException("The Writer must not be null");
        }
        if (input == null) {
            return;
        }

        // 初始化变量
        int pos = 0;
        int len = input.length();
        // 遍历 CharSequence 中的每个字符
        while (pos < len) {
            // 调用 translateCodePoint 方法进行转换
            int consumed = translateCodePoint(input, pos, writer);
            // consumed counts code points, not chars. Implementations must never return a negative
            // value, because pos would not advance and the loop would never end.
            if (consumed == 0) { // 如果 translateCodePoint 方法返回 0
                // 从输入中获取一个 Unicode 码点
                char[] c = Character.toChars(Character.codePointAt(input, pos));
                // 将该码点写入 Writer
                writer.write(c);
                // pos moves by 2 for a supplementary character, since it is written as a surrogate
                // pair, and by 1 otherwise.
                pos += c.length;
                continue;  // 继续下一次循环
            }
            // 如果 translateCodePoint 方法返回一个正的数字，表示要跳过的码点数
            for (int i = 0; i < consumed; i++) {
                // 更新 pos 以跳过已转换的字符
                pos += Character.charCount(Character.codePointAt(input, pos));
            }
        }
    }
}
