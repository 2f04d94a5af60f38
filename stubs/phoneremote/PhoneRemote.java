/*
 * Stand-in for the phone remote app (the remote control running on a phone, outside this project):
 * it sends one command to the box's phone remote session over UDP, as the phone would, and returns
 * the box's reply. Datagram: session key, newline, a RemoteButton name (or DEVICE).
 */
package phoneremote;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

public final class PhoneRemote {
    private PhoneRemote() {
    }

    /** Sends the command and waits up to timeoutMs for the reply. */
    public static String send(String host, int port, String sessionKey, String command, int timeoutMs) throws IOException {
        byte[] request = (sessionKey + "\n" + command).getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMs);
            socket.send(new DatagramPacket(request, request.length, InetAddress.getByName(host), port));
            byte[] buffer = new byte[512];
            DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
            socket.receive(reply);
            return new String(reply.getData(), 0, reply.getLength(), StandardCharsets.UTF_8);
        }
    }

    /** java phoneremote.PhoneRemote host port key command */
    public static void main(String[] args) throws IOException {
        System.out.println(send(args[0], Integer.parseInt(args[1]), args[2], args[3], 2000));
    }
}
