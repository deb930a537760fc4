/*
 * Jetifies, in place, each .aar or .jar in the directory named by the first argument that mentions
 * android/support/, using the Jetifier default config, and leaves every other archive untouched.
 * main writes each transformed archive to a .tmp sibling and then moves it over the original.
 * needsJetifier and scan call each other, so a jar nested inside an archive is searched as well.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.*;
import java.util.Collections;
import java.util.zip.ZipFile;

/** java -cp <jetifier-processor + deps> Jetify.java DIR : rewrites android.support refs in DIR/*.aar|jar in place. */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        File[] files = new File(args[0]).listFiles((d, n) -> n.endsWith(".aar") || n.endsWith(".jar"));
        for (File f : files) {
            if (!needsJetifier(f)) continue;
            File out = new File(f.getPath() + ".tmp");
            p.transform2(Collections.singleton(new FileMapping(f, out)), true, false);
            // The move runs only after transform2 returns, so a transform that throws leaves the
            // original archive as it was.
            Files.move(out.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("jetified " + f.getName());
        }
    }

    static boolean needsJetifier(File f) throws Exception {
        try (ZipFile z = new ZipFile(f)) {
            return Collections.list(z.entries()).stream().anyMatch(e -> !e.isDirectory() && scan(z, e));
        }
    }

    static boolean scan(ZipFile z, java.util.zip.ZipEntry e) {
        try (var in = z.getInputStream(e)) {
            byte[] b = in.readAllBytes();
            if (e.getName().endsWith(".jar")) {           // classes.jar inside an .aar
                Path t = Files.createTempFile("j", ".jar");
                Files.write(t, b);
                try { return needsJetifier(t.toFile()); } finally { Files.delete(t); }
            }
            // ISO-8859-1 maps each byte to one char, so the ASCII path is found even inside binary
            // class files.
            return new String(b, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/");
        } catch (Exception ex) { throw new RuntimeException(ex); }
    }
}
