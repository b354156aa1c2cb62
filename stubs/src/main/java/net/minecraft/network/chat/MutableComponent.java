// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.*;
import java.util.regex.*;
import net.minecraft.locale.*;

public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private int color = -1;

    // args == null: literal text; otherwise text is a translation key.
    MutableComponent(String text, Object[] args) { this.text = text; this.args = args; }
    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent withColor(int rgb) { color = rgb; return this; }
    public int color() { return color; }
    public List<Component> getSiblings() { return siblings; }
    public String toString() { return getString(); }
    public String getString() {
        StringBuilder out = new StringBuilder();
        if (args == null) out.append(text);
        else {
            String format = Language.getInstance().getOrDefault(text);
            Matcher m = ARG.matcher(format);
            int next = 0, last = 0;
            for (; m.find(); last = m.end()) {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : m.group(2).equals("s") ? next++ : -1;
                Object arg = i < 0 ? "%" : i < args.length ? args[i] : "";
                out.append(format, last, m.start()).append(arg instanceof Component c ? c.getString() : arg);
            }
            out.append(format.substring(last));
        }
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }
}
