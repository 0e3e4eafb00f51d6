// Stand-in for the game's servers, for running and testing the client; not the real server.
// One mini-game table (game 1 Caro, 3 Tiến lên): seats, owner, bet, password, ready flags,
// turns and money. Moves are relayed; the rules of play stay in the client, except that the
// Caro board is kept to see five in a row.
package server;

import java.util.Random;
import java.util.Vector;

final class Table {
    static final int SIZE = 18;

    final int game;
    final int room;
    final int id;
    final int defaultBet;
    final Conn[] seats;
    final boolean[] ready;
    int owner = -1;
    int bet;
    String password = "";
    boolean started;
    final Vector invited = new Vector();
    private int winner = -1;
    // Caro
    private int[][] board;
    private int turn;
    // Tiến lên
    private boolean[][] hands;
    private final int[] left;
    private final boolean[] playing;
    private final boolean[] passed;
    private int last;
    private int places;

    Table(int game, int room, int id) {
        this.game = game;
        this.room = room;
        this.id = id;
        int cap = game == 1 ? 2 : 4;
        seats = new Conn[cap];
        ready = new boolean[cap];
        left = new int[cap];
        playing = new boolean[cap];
        passed = new boolean[cap];
        defaultBet = (id - 1) * 50;
        bet = defaultBet;
    }

    int players() {
        int n = 0;
        for (int i = 0; i < seats.length; i++) {
            n += seats[i] == null ? 0 : 1;
        }
        return n;
    }

    int seatOf(Conn c) {
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] == c) {
                return i;
            }
        }
        return -1;
    }

    private int seatOf(int playerId) {
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] != null && seats[i].player.id == playerId) {
                return i;
            }
        }
        return -1;
    }

    private void all(int cmd, Out o) {
        byte[] data = o.bytes();
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] != null) {
                seats[i].send(cmd, data);
            }
        }
    }

    private void others(Conn c, int cmd, Out o) {
        byte[] data = o.bytes();
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] != null && seats[i] != c) {
                seats[i].send(cmd, data);
            }
        }
    }

    private Out head() {
        return new Out().b(room).b(id);
    }

    private static Out info(Out o, Player p) {
        return o.utf(p.name).i(p.gold).i(p.dina).s(p.avatar).i(p.level()).i(p.exp);
    }

    /** Seats the player; answers 3 to it and 11 to the others. Returns an error text or null. */
    String join(Conn c, String pwd) {
        Player p = c.player;
        Integer me = new Integer(p.id);
        if (started) {
            return "Bàn đang chơi";
        }
        if (players() == seats.length) {
            return "Bàn đã đủ người";
        }
        if (password.length() > 0 && !password.equals(pwd) && !invited.contains(me)) {
            return "Sai mật khẩu";
        }
        if (p.gold < bet) {
            return "Bạn không đủ tiền để vào bàn này";
        }
        invited.removeElement(me);
        int seat = seatOf((Conn) null);
        seats[seat] = c;
        ready[seat] = false;
        c.table = this;
        if (owner == -1) {
            owner = p.id;
        }
        Out o = new Out().b(room).utf("Phòng " + room).b(id).utf("Bàn " + id).i(owner).i(bet);
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] == null) {
                o.i(-1);
            } else {
                info(o.i(seats[i].player.id), seats[i].player).bool(ready[i]);
            }
        }
        c.send(3, o);
        others(c, 11, info(new Out().b(seat).i(p.id), p));
        return null;
    }

    /** The player leaves (4 to the others); a game running ends against it. */
    void leave(Conn c) {
        int seat = seatOf(c);
        if (seat < 0) {
            return;
        }
        Player p = c.player;
        if (started && game == 1) {
            caroEnd(seats[1 - seat].player, p);
        } else if (started) {
            for (int i = 0; i < seats.length; i++) {
                if (playing[i] && i != seat) {
                    pay(p, seats[i].player, bet);
                }
            }
            started = false;
            others(c, 26, head());
        }
        seats[seat] = null;
        ready[seat] = false;
        c.table = null;
        if (owner == p.id) {
            owner = -1;
            for (int i = 0; i < seats.length && owner == -1; i++) {
                owner = seats[i] == null ? -1 : seats[i].player.id;
            }
        }
        if (players() == 0) {
            bet = defaultBet;
            password = "";
            winner = -1;
        }
        others(c, 4, new Out().i(p.id).i(owner));
    }

    void setBet(Conn c, int amount) {
        if (c.player.id != owner || started || amount < 0) {
            return;
        }
        bet = amount;
        for (int i = 0; i < ready.length; i++) {
            ready[i] = false;
        }
        all(5, head().i(bet));
    }

    void setReady(Conn c, boolean flag) {
        ready[seatOf(c)] = flag;
        all(6, new Out().i(c.player.id).bool(flag));
    }

    void kick(Conn c, int playerId) {
        int seat = seatOf(playerId);
        if (c.player.id != owner || started || seat < 0 || playerId == owner) {
            return;
        }
        Conn kicked = seats[seat];
        all(8, head().i(playerId));
        seats[seat] = null;
        ready[seat] = false;
        kicked.table = null;
    }

    void chat(Conn c, String text) {
        others(c, 9, head().i(c.player.id).utf(text));
    }

    void setPassword(Conn c, String pwd) {
        if (c.player.id == owner) {
            password = pwd;
        }
    }

    /** Owner's start: every other seated player must be ready. Returns an error text or null. */
    String start(Conn c, Random random) {
        if (c.player.id != owner || started) {
            return null;
        }
        if (players() < 2) {
            return "Cần ít nhất 2 người chơi";
        }
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] != null && seats[i].player.id != owner && !ready[i]) {
                return "Người chơi chưa sẵn sàng";
            }
        }
        started = true;
        if (game == 1) {
            board = new int[SIZE][SIZE];
            turn = seatOf(owner);
            all(7, new Out().s(room).s(id).s(30).i(owner));
            return null;
        }
        Vector deck = new Vector();
        for (int i = 0; i < 52; i++) {
            deck.addElement(new Integer(i));
        }
        hands = new boolean[seats.length][52];
        places = 0;
        int first = -1;
        for (int i = 0; i < seats.length; i++) {
            playing[i] = seats[i] != null;
            passed[i] = false;
            left[i] = 0;
            for (int k = 0; playing[i] && k < 13; k++) {
                int card = ((Integer) deck.elementAt(random.nextInt(deck.size()))).intValue();
                deck.removeElement(new Integer(card));
                hands[i][card] = true;
                left[i]++;
            }
        }
        for (int card = 0; card < 52 && first == -1; card++) {
            for (int i = 0; i < seats.length; i++) {
                if (playing[i] && hands[i][card]) {
                    first = i;
                }
            }
        }
        if (seatOf(winner) >= 0) {
            first = seatOf(winner);
        }
        turn = first;
        last = first;
        for (int i = 0; i < seats.length; i++) {
            if (playing[i]) {
                Out o = head().b(20);
                for (int card = 0; card < 52; card++) {
                    if (hands[i][card]) {
                        o.b(card);
                    }
                }
                seats[i].send(7, o.i(seats[first].player.id));
            }
        }
        return null;
    }

    // Caro: 18 to both with the next player; 21 when the stone makes five in a row
    void caroMove(Conn c, int row, int col) {
        int seat = seatOf(c);
        if (!started || game != 1 || seat != turn || row < 0 || col < 0 || row >= SIZE || col >= SIZE
                || board[row][col] != 0) {
            return;
        }
        board[row][col] = seat + 1;
        turn = 1 - seat;
        Player next = seats[turn].player;
        all(18, new Out().s(room).s(id).i(c.player.id).s(row).s(col).b(seat + 1).i(next.id));
        if (five(row, col, 1, 0) || five(row, col, 0, 1) || five(row, col, 1, 1) || five(row, col, 1, -1)) {
            caroEnd(c.player, next);
        }
    }

    private boolean five(int row, int col, int dr, int dc) {
        int n = 1;
        for (int k = 1; k < 5 && in(row + k * dr, col + k * dc) && board[row + k * dr][col + k * dc] == board[row][col]; k++) {
            n++;
        }
        for (int k = 1; k < 5 && in(row - k * dr, col - k * dc) && board[row - k * dr][col - k * dc] == board[row][col]; k++) {
            n++;
        }
        return n >= 5;
    }

    private static boolean in(int row, int col) {
        return row >= 0 && col >= 0 && row < SIZE && col < SIZE;
    }

    // the winner takes nine tenths of the bet (the client's own text); 22 shows each change
    private void caroEnd(Player won, Player lost) {
        started = false;
        winner = won.id;
        all(21, new Out().s(room).s(id).i(won.id).bool(true));
        int gain = bet * 9 / 10;
        won.gold += gain;
        lost.gold -= bet;
        all(22, head().i(won.id).i(gain).utf("Thắng"));
        all(22, head().i(lost.id).i(-bet).utf("Thua"));
        for (int i = 0; i < ready.length; i++) {
            ready[i] = false;
        }
    }

    // Tiến lên: 25 to all with the next player and the cards left; 27 when a hand is empty
    void play(Conn c, byte[] cards) {
        int seat = seatOf(c);
        if (!started || game != 3 || seat != turn || cards.length == 0) {
            return;
        }
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] < 0 || cards[i] >= 52 || !hands[seat][cards[i]]) {
                return;
            }
        }
        for (int i = 0; i < cards.length; i++) {
            hands[seat][cards[i]] = false;
        }
        left[seat] -= cards.length;
        last = seat;
        boolean over = holders() <= 1;
        int next = over ? -1 : next(seat);
        if (next == -1 && !over) {
            clearPassed();
            next = left[seat] > 0 ? seat : holder(seat);
        }
        turn = next;
        Out o = head().i(c.player.id).b(cards.length).raw(cards);
        all(25, o.i(next == -1 ? -1 : seats[next].player.id).b(left[seat]));
        if (left[seat] == 0) {
            finish(seat);
        }
        if (over) {
            int loser = holder(seat);
            finish(loser);
            Out rest = head().i(seats[loser].player.id).b(left[loser]);
            for (int card = 0; card < 52; card++) {
                if (hands[loser][card]) {
                    rest.b(card);
                }
            }
            end();
            all(26, rest);
        }
    }

    void pass(Conn c) {
        int seat = seatOf(c);
        if (!started || game != 3 || seat != turn) {
            return;
        }
        passed[seat] = true;
        int next = next(seat);
        boolean round = next == -1 || next == last;
        if (round) {
            clearPassed();
            next = left[last] > 0 ? last : holder(last);
        }
        turn = next;
        all(12, head().i(c.player.id).i(seats[next].player.id).bool(round));
    }

    /** "Tới trắng": the client judged its dealt hand; the player wins the hand at once. */
    void instantWin(Conn c) {
        int seat = seatOf(c);
        if (!started || game != 3 || left[seat] != 13) {
            return;
        }
        Out o = head().i(c.player.id);
        for (int card = 0; card < 52; card++) {
            if (hands[seat][card]) {
                o.b(card);
            }
        }
        for (int i = 0; i < seats.length; i++) {
            if (playing[i] && i != seat) {
                pay(seats[i].player, c.player, bet);
            }
        }
        winner = c.player.id;
        end();
        all(31, o);
    }

    // first place takes the bet from every other player
    private void finish(int seat) {
        int place = places++;
        int n = 0;
        for (int i = 0; i < seats.length; i++) {
            n += playing[i] ? 1 : 0;
        }
        int delta = place == 0 ? bet * (n - 1) : -bet;
        seats[seat].player.gold += delta;
        if (place == 0) {
            winner = seats[seat].player.id;
        }
        all(27, head().i(seats[seat].player.id).b(place).i(delta).i(0));
    }

    private void end() {
        started = false;
        for (int i = 0; i < ready.length; i++) {
            ready[i] = false;
        }
    }

    // "Tới trắng" and a leaver's loss: 22 shows each change, as in caroEnd
    private void pay(Player from, Player to, int amount) {
        from.gold -= amount;
        to.gold += amount;
        all(22, head().i(to.id).i(amount).utf("Thắng"));
        all(22, head().i(from.id).i(-amount).utf("Thua"));
    }

    private int holders() {
        int n = 0;
        for (int i = 0; i < seats.length; i++) {
            n += playing[i] && left[i] > 0 ? 1 : 0;
        }
        return n;
    }

    // next seat after this one still holding cards and not out of the round
    private int next(int seat) {
        for (int k = 1; k < seats.length; k++) {
            int i = (seat + k) % seats.length;
            if (playing[i] && left[i] > 0 && !passed[i]) {
                return i;
            }
        }
        return -1;
    }

    private int holder(int seat) {
        for (int k = 1; k <= seats.length; k++) {
            int i = (seat + k) % seats.length;
            if (playing[i] && left[i] > 0) {
                return i;
            }
        }
        return -1;
    }

    private void clearPassed() {
        for (int i = 0; i < passed.length; i++) {
            passed[i] = false;
        }
    }
}
