/*
 * Stand-in for the updater program Update.jar (stubs/). The client starts it at updateTime as
 *
 *   java -jar Update.jar -p ./CIDIR_RUN -m <.../update/lastModified.txt> -e <client jar>
 *
 * and then exits. It waits until the run file (-p) is gone, copies each file listed in the list
 * (-m, lines "path,version") from the list's folder into the same path under the working folder,
 * moves the list to ./lastModified.txt and starts the client jar (-e) again.
 *
 * Build: javac -d target/update stubs/Update.java && jar cfe Update.jar Update -C target/update .
 */

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class Update {

	public static void main(String[] args) throws Exception {
		String runFile = null;
		String list = null;
		String jar = null;
		for (int i = 0; i + 1 < args.length; i += 2) {
			if (args[i].equals("-p")) {
				runFile = args[i + 1];
			} else if (args[i].equals("-m")) {
				list = args[i + 1];
			} else if (args[i].equals("-e")) {
				jar = args[i + 1];
			}
		}
		// 本体の終了を待つ
		while (new File(runFile).exists()) {
			Thread.sleep(500);
		}
		Path listPath = Paths.get(list).toAbsolutePath().normalize();
		Path from = listPath.getParent();
		for (String line : Files.readAllLines(listPath, StandardCharsets.UTF_8)) {
			String[] item = line.split(",", 2);
			if (item.length < 2) {
				continue;
			}
			Path source = from.resolve(item[0].trim()).normalize();
			Path target = Paths.get(item[0].trim()).normalize();
			if (!Files.isRegularFile(source)) {
				continue;
			}
			if (target.getParent() != null) {
				Files.createDirectories(target.getParent());
			}
			Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
		}
		Files.move(listPath, Paths.get("lastModified.txt"), StandardCopyOption.REPLACE_EXISTING);
		try {
			new ProcessBuilder("java", "-jar", jar).redirectOutput(ProcessBuilder.Redirect.DISCARD)
					.redirectError(ProcessBuilder.Redirect.DISCARD).start();
		} catch (IOException e) {
			System.err.println("cannot start " + jar + ": " + e);
		}
	}
}
