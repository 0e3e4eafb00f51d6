package skygarden;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.DataInputStream;

import org.junit.jupiter.api.Test;

import server.Conn;
import server.Msg;

class LoginJobsTest {

    @Test
    void logInReachesTheOwnFarm() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            assertEquals(25, conn.waitFor(-43, 0, 1000).data[0]);
            DataInputStream login = conn.waitFor(-1, 0, 1000).in();
            assertEquals("player1", login.readUTF());
            assertEquals("12345", login.readUTF());
            assertEquals("1.2.3", login.readUTF());
            assertArrayEquals(new int[] {2000, 20}, (int[]) c.get("game.main.SkyGardenMidlet.session.values"));
        }
    }
}
