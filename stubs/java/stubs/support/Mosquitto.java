/*
 * Starts Debian's MQTT broker (mosquitto, /usr/sbin/mosquitto) for the support chat on 127.0.0.1:
 * a process of its own with a config naming only that listener, anonymous clients allowed, no
 * persistence. The broker itself is the real one; this class only starts and stops it.
 */
package stubs.support;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class Mosquitto {
    private final Process process;
    private final int port;

    private Mosquitto(Process process, int port) {
        this.process = process;
        this.port = port;
    }

    /** starts the broker on port (0: a free port) and waits until it takes connections */
    public static Mosquitto start(int port) throws IOException, InterruptedException {
        if (port == 0) {
            try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = socket.getLocalPort();
            }
        }
        File config = File.createTempFile("mosquitto", ".conf");
        config.deleteOnExit();
        Files.write(config.toPath(), ("listener " + port + " 127.0.0.1\nallow_anonymous true\npersistence false\n")
                .getBytes(StandardCharsets.UTF_8));
        String binary = new File("/usr/sbin/mosquitto").exists() ? "/usr/sbin/mosquitto" : "mosquitto";
        Process process = new ProcessBuilder(binary, "-c", config.getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Mosquitto broker = new Mosquitto(process, port);
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket(InetAddress.getLoopbackAddress(), port)) {
                return broker;
            } catch (IOException notYet) {
                if (!process.isAlive()) {
                    throw new IOException("mosquitto exited with " + process.exitValue());
                }
                Thread.sleep(50);
            }
        }
        broker.stop();
        throw new IOException("mosquitto did not listen on " + port);
    }

    public int port() {
        return port;
    }

    public void stop() {
        process.destroy();
    }
}
