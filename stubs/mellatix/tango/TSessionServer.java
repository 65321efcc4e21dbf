package mellatix.tango;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

/**
 * Stand-in for the TANGO session server: one shared session on loopback, at the port of the
 * setting tango.port. It is started before the participants. The first participant to join, or the
 * first after the master has left, is the session master. The bytes one participant sends reach
 * every other one, and all are told who joins and who leaves.
 *
 * Each participant first sends its user name; the server answers whether it is the master and the
 * names of everyone in the session, itself included. Then the participant sends data as a length
 * and the bytes, and the server sends it 'J' or 'L' with a name when someone joins or leaves, and
 * 'D', a length and the bytes for data from another participant.
 */
public class TSessionServer implements Runnable {

    protected ServerSocket serverSocket;
    protected Vector participants = new Vector();
    protected Participant master;

    public TSessionServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void run() {
        try {
            while (true) {
                new Thread(new Participant(serverSocket.accept())).start();
            }
        } catch (IOException e) {
            System.out.println("TANGO session server: " + e.getMessage());
        }
    }

    protected synchronized void join(Participant p) throws IOException {
        participants.addElement(p);
        if (master == null) {
            master = p;
        }
        p.out.writeBoolean(master == p);
        p.out.writeInt(participants.size());
        for (int i = 0; i < participants.size(); i++) {
            p.out.writeUTF(((Participant) participants.elementAt(i)).name);
        }
        p.out.flush();
        System.out.println("TANGO session server: " + p.name + " joined"
                           + (master == p ? " as master" : ""));
        sendOthers(p, 'J', p.name, null);
    }

    protected synchronized void leave(Participant p) {
        if (participants.removeElement(p)) {
            if (master == p) {
                master = null;
            }
            System.out.println("TANGO session server: " + p.name + " left");
            sendOthers(p, 'L', p.name, null);
        }
    }

    /**
     * Sends a 'J' or 'L' with name, or a 'D' with data, to every participant but from.
     */
    protected synchronized void sendOthers(Participant from, int kind, String name, byte[] data) {
        for (int i = 0; i < participants.size(); i++) {
            Participant p = (Participant) participants.elementAt(i);
            if (p != from) {
                try {
                    p.out.writeByte(kind);
                    if (data != null) {
                        p.out.writeInt(data.length);
                        p.out.write(data);
                    } else {
                        p.out.writeUTF(name);
                    }
                    p.out.flush();
                } catch (IOException e) {
                    System.out.println("TANGO session server: " + p.name + ": " + e.getMessage());
                }
            }
        }
    }

    public static void main(String[] args) throws IOException {
        TSessionServer server = new TSessionServer(Integer.getInteger("tango.port", 4711).intValue());
        System.out.println("TANGO session server: listening on port " + server.getPort());
        server.run();
    }

    protected class Participant implements Runnable {
        protected Socket socket;
        protected String name;
        protected DataOutputStream out;

        public Participant(Socket _socket) {
            socket = _socket;
        }

        public void run() {
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                name = in.readUTF();
                join(this);
                while (true) {
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    sendOthers(this, 'D', null, data);
                }
            } catch (IOException e) {
                // the participant has left the session
            } finally {
                leave(this);
                try {
                    socket.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
