/*
 * Runs as a thread that reads framed packets from the client's input until it disconnects, passing
 * each packet to the client's handler. A frame is a type byte, a two-byte length with the high
 * byte first, and the payload. Once a type -27 packet installs a key, every later byte read,
 * header included, goes through the client's key transform. When reading stops, the handler is
 * notified and the socket is closed.
 */
package game;

import java.io.IOException;

public final class PacketReader
    implements Runnable
{

    PacketReader(NetworkClient networkclient)
    {
        stream = networkclient;
    }

    public final void run()
    {
        // Any exception from reading ends the loop without being reported; the cleanup below still
        // runs.
        try
        {
            crawl();
        }
        catch (Exception exception)
        {
        }
        // The handler gets onHide if more than 500 ms have passed since lastTime, otherwise
        // onShow.
        if (stream.connected)
        {
            if (stream.handler != null)
            {
                if (System.currentTimeMillis() - stream.lastTime > 500L)
                {
                    stream.handler.onHide();
                } else
                {
                    stream.handler.onShow();
                }
            }
            if (NetworkClient.getSocket(stream) != null)
            {
                NetworkClient.closeConnection(stream);
                return;
            }
        }
    }

    // packet layout: type byte, 16-bit length, payload
    private void crawl() throws IOException
    {
        while (stream.isConnected()) 
        {
            PacketReader reader = this;
            byte actionId = stream.input.readByte();
            if (reader.stream.encrypted)
            {
                actionId = NetworkClient.encryptWithKey(reader.stream, actionId);
            }
            int length;
            if (reader.stream.encrypted)
            {
                byte flag = reader.stream.input.readByte();
                byte flag1 = reader.stream.input.readByte();
                // Each length byte is decoded on its own and then combined high byte first;
                // decoded 0x01 and 0x2C give 300.
                length = (NetworkClient.encryptWithKey(reader.stream, flag) & 0xFF) << 8 | NetworkClient.encryptWithKey(reader.stream, flag1) & 0xFF;
            } else
            {
                length = reader.stream.input.readUnsignedShort();
            }
            byte dataRaw[] = new byte[length];
            int bytesRead = 0;
            int totalRead = 0;
            // Reads until the whole payload is in. A read of 0 keeps looping, while -1 stops early
            // and leaves the rest of the buffer zero.
            while (bytesRead != -1 && totalRead < length)
            {
                if ((bytesRead = reader.stream.input.read(dataRaw, totalRead, length - totalRead)) > 0)
                {
                    totalRead += bytesRead;
                }
            }
            // Counts the payload length plus a fixed 5 toward bytesReceived.
            reader.stream.bytesReceived += totalRead + 5;
            int totalBytes = NetworkClient.getInstance().bytesReceived + NetworkClient.getInstance().bytesSent;
            (new StringBuffer(String.valueOf(totalBytes / 1024))).append(".").append(totalBytes % 1024 / 1024).append("Kb").toString();
            if (reader.stream.encrypted)
            {
                int count = dataRaw.length;
                for (int i = 0; i < count; i++)
                {
                    dataRaw[i] = NetworkClient.encryptWithKey(reader.stream, dataRaw[i]);
                }

            }
            ByteStream packet = new ByteStream(actionId, dataRaw);
            System.out.println(new StringBuffer("read ").append(actionId).toString());
            ByteStream received = packet;
            try
            {
                // The key packet is consumed here and never reaches the handler. Handler
                // exceptions are printed and the loop moves on to the next packet.
                if (received.type == -27)
                {
                    readXorKey(received);
                } else
                {
                    stream.handler.setListener(received);
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }
    
    /**
     * The payload is a size byte followed by that many key bytes. Each byte is then XORed with the
     * already-processed byte before it, so received 1, 2, 4 is stored as 1, 3, 7.
     */
    private void readXorKey(ByteStream message) throws IOException
    {
        byte size = message.input().readByte();
        stream.key = new byte[size];

        for (int i = 0; i < size; i++)
        {
            stream.key[i] = message.input().readByte();
        }

        int last = stream.key.length - 1;
        for (int i = 0; i < last; i++) 
        {
            stream.key[(i + 1)] = (byte)(stream.key[(i + 1)] ^ stream.key[i]);
        }
        // From here on, crawl passes every byte it reads through the key.
        stream.encrypted = true;
    }

    private NetworkClient stream;
}
