/*
 * Joins a session over a loopback socket at the port in the tango.port property (4711 by default),
 * sending the user name and reading back the master flag and the participant names. A daemon
 * thread then reads frames: 'D' data goes to the data listeners, while any other kind carries a
 * name, which 'J' adds to the participant list and other kinds remove, and then the participants
 * listeners are told. send writes a length and the bytes, and exit closes the socket, which ends
 * the reader.
 */
package mellatix.tango;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Vector;

/**
 * Stand-in for the TANGO framework's agent: joins the session of TSessionServer, at the port of
 * the setting tango.port, under the user name of the setting tango.user (the system user's name
 * by default), and leaves it with exit().
 */
public class TAgent {

    protected Socket socket;
    protected DataOutputStream out;
    protected String userName;
    protected boolean master;
    protected Vector participants = new Vector();
    protected Vector dataListeners = new Vector();
    protected Vector participantsListeners = new Vector();

    public TAgent(TLAgentApplet _applet) throws TangoException {
        userName = System.getProperty("tango.user", System.getProperty("user.name"));
        try {
            socket = new Socket(InetAddress.getLoopbackAddress(),
                                Integer.getInteger("tango.port", 4711).intValue());
            out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            out.writeUTF(userName);
            out.flush();
            final DataInputStream in =
                new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            master = in.readBoolean();
            for (int n = in.readInt(); n > 0; n--) {
                participants.addElement(in.readUTF());
            }
            Thread reader = new Thread(new Runnable() {
                public void run() {
                    read(in);
                }
            }, "TAgent " + userName);
            reader.setDaemon(true);
            reader.start();
        } catch (IOException e) {
            throw new TangoException("Cannot join the TANGO session: " + e.getMessage());
        }
    }

    /**
     * Hands what the server sends to the listeners until the session ends.
     */
    protected void read(DataInputStream in) {
        try {
            while (true) {
                int kind = in.readByte();
                if (kind == 'D') {
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    for (int i = 0; i < dataListeners.size(); i++) {
                        ((TDataListener) dataListeners.elementAt(i)).receive(data);
                    }
                } else {
                    String name = in.readUTF();
                    if (kind == 'J') {
                        participants.addElement(name);
                    } else {
                        participants.removeElement(name);
                    }
                    for (int i = 0; i < participantsListeners.size(); i++) {
                        TParticipantsListener l =
                            (TParticipantsListener) participantsListeners.elementAt(i);
                        if (kind == 'J') {
                            l.participantJoined(name);
                        } else {
                            l.participantLeft(name);
                        }
                    }
                }
            }
        } catch (IOException e) {
            // the session has ended
        }
    }

    public void addTDataListener(TDataListener l) {
        dataListeners.addElement(l);
    }

    public void addTParticipantsListener(TParticipantsListener l) {
        participantsListeners.addElement(l);
    }

    public boolean isMaster() {
        return master;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Everyone in the session, this participant included.
     */
    public String[] getParticipantsNames() {
        synchronized (participants) {
            String[] names = new String[participants.size()];
            participants.copyInto(names);
            return names;
        }
    }

    /**
     * Delivers data to every other participant of the session.
     */
    public synchronized void send(byte[] data) throws TangoException {
        try {
            out.writeInt(data.length);
            out.write(data);
            out.flush();
        } catch (IOException e) {
            throw new TangoException("Cannot send to the TANGO session: " + e.getMessage());
        }
    }

    public void exit() {
        try {
            socket.close();
        } catch (IOException e) {
        }
    }
}
