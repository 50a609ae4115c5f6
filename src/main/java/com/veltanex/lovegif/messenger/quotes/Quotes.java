/*
 * Holds the app's fixed text content as five public static string arrays: love verses and lines,
 * plain love quotes, friendship quotes, breakup quotes and birthday wishes. There are no methods,
 * so code that shows a text reads an element directly by index, and each array's length is its
 * only bound. Multi-line entries carry their line breaks inside the string as "\n", so whatever
 * displays them must render newlines rather than collapse them. Every array is built once when the
 * class is first used and then lives for the rest of the process.
 */
package com.veltanex.lovegif.messenger.quotes;

/**
 * Only static fields live here, and the implicit public constructor yields an object with no state
 * of its own, so reading the arrays never needs an instance.
 */
public class Quotes {


    /**
     * Holds 49 entries. Indices 0 to 19 are verses whose lines are joined with "\n" into one
     * String each, and indices 20 to 48 are one-line quotes, the same 29 texts that make up
     * loveQuotes in a slightly different order. Most verses have four lines, but index 11 has six
     * and index 14 has five. Index 15 puts an empty line between couplets with "\n\n", so it
     * renders as thirteen lines. Index 23 begins with a space that stays visible unless the
     * displaying code trims it. The final keyword fixes only the array reference, so any code may
     * still overwrite an element, and every later reader would see that change. Several entries
     * use a curly apostrophe or an en dash, so the source must be read as UTF-8 for those
     * characters to come through intact.
     */
    public static final String[] loveShayari = {"Teri saadgi ko nihaarne ka dil karta hain,\n" +
            "Tamaam umr tere naam karne ka dil karta hai,\n" +
            "Ek mukammal shayari hain tu kudrat ki,\n" +
            "Tuje ghazal banake juban pe lane ka dil krta h.",
            "Pyar usse iss qadar karta chala jaaun,\n" +
                    "Wo zakhm de aur main bharta chala jau\n" +
                    "Usski zid hai ki wo mujhe maar hi dale,\n" +
                    "To meri b zid hai ki uspe marta chala jaau",
            "1st time I saw you I was scared to touch you,\n" +
                    "1st time I touched you I was scared to kiss you\n" +
                    "1st time I kiss you I was scared to love you,\n" +
                    "But now that I love you I’m scared to lose you.",
            "Mere jine ke liye tera armaan hi kafi hain,\n" +
                    "Dil ke kalam se likhi ye dastaan hi kafi hain\n" +
                    "Tir-e-talwaar ki tujhe kya zarurat-e-nazneen\n" +
                    "Qatl karne ke liye teri muskaan hi kafi hain.",
            "Your love to me is like a wonder,\n" +
                    "Your thoughts make me ponder,\n" +
                    "Clueless I find myself when I think about you,\n" +
                    "Best time pass for me is to wonder about you.",
            "Apnaa hum safa rbana le tu mujhey,\n" +
                    "Tera hi saya hoon apnaa le mujhey,\n" +
                    "Ye raat ka safar or b haseen ho jayega\n" +
                    "Tu aaja mere spno me ya bula le mujhe",
            "Kbhi alfaaz bhul jau kabhi khayal bhul jaau\n" +
                    "Tujhe es kadar chahu k apni saans bhul jau\n" +
                    "Uth kar tere paas se jo main chal doon,\n" +
                    "Toh jaate huye khud ko tere paas bhul jaau",
            "Bhula na sakoge mujhe bhul kar tum,\n" +
                    "Main aksar khayalo me aata rahunga,\n" +
                    "Kabhi yaad bnkr to kabhi khwab bnkr\n" +
                    "Main neende tumhari churata rahunga.",
            "Never say yes when you want to say no.\n" +
                    "Never say you are happy when you are worried.\n" +
                    "Never say everything is fine when everything is bad.\n" +
                    "Never say you are alone when I am still alive.",


            "Zulfon mein teri hain meri jannat basi,\n" +
                    "Har gam ko chuupa leti hai teri ye dilkash hansi\n" +
                    "Meri har yaad mein teri surat hain basi,\n" +
                    "Jo tum mil jao to meri duniya me aa jaye dilkashi.",
            "Taiz barish mein kabhi sard hawaon me raha,\n" +
                    "Ek tera zikar tha jo meri sadaaon mein raha\n" +
                    "Kitne logon se mere gehre rishte the\n" +
                    "Magr tera chehra hi sirf meri duaon mein raha!",
            "Three things that I love,\n" +
                    "The sun, the moon and you!\n" +
                    "The sun during the day,\n" +
                    "The moon during the night\n" +
                    "And you forever and ever!\n" +
                    "I Love You Sweetheart",
            "Phir se woh sapne sajane chala hoon,\n" +
                    "Umedoon ke sare diye jalane chala hoon,\n" +
                    "Anzam toh mera bura hi hoga,\n" +
                    "Fir bhi tumhein aapna banane chala hoon.",
            "Meri zindgaani ki ek pyari si saugaat ban jao,\n" +
                    "Meri tamannao ki ek lambi si raat ban jao,\n" +
                    "Phir na hongi koyi tamanna mujhe mere rab se,\n" +
                    "Mere jism ko zinda rkhne wali meri ruh k zajbaat bn jao",
            "Forgetting you is a hard thing to do,\n" +
                    "Forgetting me is up to you,\n" +
                    "Forget me not & forget me never,\n" +
                    "And please don’t forget that we are great together.\n" +
                    "I Love You My Angel",

            "Tere jism pe apne jism ko rakhu\n" +
                    "Tere honton ko apne honton se maslu\n" +
                    "\n" +
                    "Tujhe pyar main itni shiddat se karu\n" +
                    "Ki us mithe dard se teri aah nikal jaye,\n" +
                    "\n" +
                    "Dard se teri aankho se aansu jhalak jaye\n" +
                    "Or tu tan se or mann se sirf meri ho jaye\n" +
                    "\n" +
                    "Badan se tere lipta rahon or subha ho jaye\n" +
                    "Subha tujse jb main puchhu teri raat ka aalam\n" +
                    "\n" +
                    "Tu sharma kar mere seene se lipat jaye..!",
            "There are Tulips in my garden,\n" +
                    "There are Tulips in the park,\n" +
                    "But nothing is more be beautiful\n" +
                    "Than our two lips meeting in the dark!",
            "Banke hasi aaj tere hothon ko chhu jana chahta hu,\n" +
                    "Khawab Banke tere khayalon mein aana chahta hu,\n" +
                    "Ban ke tere badan ki khushbo aau main tere kareeb\n" +
                    "Teri saanso se hote huye tere jism me samana chahta hu",
            "Kaho to chura lu tujhe or apna bna lu main\n" +
                    "Tere pyar ke nashe me khudko dooba du main\n" +
                    "Garma ke tere jism ko chahat-e-ishq se,\n" +
                    "Tere sulgte labon se apne labo ko mila lu main",
            "Phoolo ki kaliyo se main aaj tujhe sajana chahta hoon\n" +
                    "Es ek bahaane se tujhe main pyar karna chahta hoon\n" +
                    "Jo fasle aaye the hum dono ke darmiyaan\n" +
                    "Un faslo ko mitaker tuje apne pyar me girftaar krna chahta hu",
            "I have found that if you love life, life will love you back.", "Love is never wrong.",
            "We love the things we love for what they are.", " I love you a lottle, its like a little but a lot.",
            "Love is friendship set on fire.", "I love you. I am at rest with you. I have come home.",
            "Speak low, if you speak love.", "If you love it enough, anything will talk with you.",
            "Where there is love there is life.", "Love is a game that two can play and both win.",
            "Being in love with you makes every day an interesting one.",
            "If I know what love is, it is because of you.", "Love loves to love love.",
            "When love is not madness, it is not love.", "Loving you never was an option – it was necessity.",
            "Your love is all I need to feel complete.", "There is more pleasure in loving than in being beloved.",
            "We accept the love we think we deserve.", "Love harder than any pain you’ve ever felt.",
            "If music be the food of love, play on.", "Love all, trust a few, do wrong to none.",
            "Time doesn’t matter love is forever.", "Love is a better master than duty.",
            "Love’s gift cannot be given, it waits to be accepted.",
            "Eternity is in love with the productions of time.",
            "I look at you and see the rest of my life in front of my eyes.",
            "It was love at first sight, at last sight, at ever and ever sight.",
            "Every love story is beautiful, but ours is my favorite.", "I'm much more me when I'm with you."

    };


    /**
     * Holds 29 single-line quotes with no embedded line breaks, so valid indices run from 0 to 28.
     * A random pick such as nextInt(loveQuotes.length) yields exactly that range, and index 29
     * would throw ArrayIndexOutOfBoundsException. Index 4 starts with a space that shows unless it
     * is trimmed. Because the order differs from the tail of loveShayari, the same offset does not
     * name the same quote in both arrays. For example, "Being in love with you..." sits at index 3
     * here but at index 30 in loveShayari.
     */
    public static final String[] loveQuotes = {


            "I have found that if you love life, life will love you back.", "Love is never wrong.",

            "We love the things we love for what they are.",
            "Being in love with you makes every day an interesting one.",
            " I love you a lottle, its like a little but a lot.",
            "Love is friendship set on fire.",
            "I love you. I am at rest with you. I have come home.",
            "Speak low, if you speak love.",
            "If you love it enough, anything will talk with you.",
            "Where there is love there is life.",
            "Love is a game that two can play and both win.",
            "If I know what love is, it is because of you.",
            "Love loves to love love.",
            "When love is not madness, it is not love.",
            "Loving you never was an option – it was necessity.",
            "Your love is all I need to feel complete.",
            "There is more pleasure in loving than in being beloved.",
            "We accept the love we think we deserve.",
            "Love harder than any pain you’ve ever felt.",
            "If music be the food of love, play on.",
            "Love all, trust a few, do wrong to none.",
            "Time doesn’t matter love is forever.",
            "Love is a better master than duty.",
            "Love’s gift cannot be given, it waits to be accepted.",
            "Eternity is in love with the productions of time.",
            "I look at you and see the rest of my life in front of my eyes.",
            "It was love at first sight, at last sight, at ever and ever sight.",
            "Every love story is beautiful, but ours is my favorite.",

            "I'm much more me when I'm with you."
    };

    /**
     * Holds 30 friendship quotes, with valid indices from 0 to 29. Each entry is a single String
     * with no "\n". The trailing "..." on many of them is part of the stored text, not something
     * added when the quote is shown. One entry uses curly apostrophes, so it depends on the same
     * UTF-8 reading as the love arrays.
     */
    public static final String[] friendshipQuotes = {
            "So nice friend I thing you are better today I know about all but you never seen me why I am fully funny man.",
            "Every one is not my friend, but my friends are not like every one.",
            "Love is only chatter, friends are all that matter",
            "A friend is, as it were, a second self",
            "Be more prompt to go to a friend in adversity than in prosperity.",
            "A day spent with friends is always a day well spent...",
            "Family is like a candle in our life friends are like that candle light they will come to our life with brightness.",
            "Give me one friend, just one, who meets the needs of all my varying moods",
            "A good motto is: use friendliness but do not use your friends", "Friendship isn't a one big thing it is a million little things...",
            "My best friend is one who brings out the best in me", "True friendship comes when silence between two people is comfortable...",
            "Friend believes in you when you have ceased to believe in yourself...", "With a friend like you... Who needs a chocolate!",
            "Your friend is the person who knows all about you, and still like you...", "My favorite kind of pain is in my stomach when my friends make me laugh too hard...",
            "A friend is someone who lets you have total freedom to be yourself...", "Friendship is god’s special way of loving us through someone else...",
            "Friends buy you lunch. Best friends eat your lunch.", "Friendship is just a word. But my friends give it a meaning...",
            "A friend is one who overlooks your failures and tolerates your success...", "Never explain yourself. Your friends do not need it and your enemies will not believe it.",
            "The best time to make friends is before you need them...", "Our paths may change as life goes on but the bond between friends remains ever strong",
            "Think where man's glory most begins and ends, and say ma glory was I had such friends.", "Friends... They cherish one another's hopes. They are kind to one another’s dreams...",
            "A friend who offers help without asking for explanations is a treasure beyond price.", "A best friend is like a four leaf clover, hard to find and lucky to have.",
            "The best feelings are those that have no words to describe them...", "A true friend is someone who says nice things behind your back..."
    };

    /**
     * Holds 30 breakup lines, with valid indices from 0 to 29. None of them contains a line break.
     * Lengths range from three words at index 0 to a full sentence at index 22, so a view showing
     * them has to cope with very different sizes. Closing marks such as "!!", ".." and " !" belong
     * to the stored text itself.
     */
    public static final String[] breakupQuotes = {
            "Nothing last forever.", "Love is beautiful mistake of my life.", "Love is blind, Be careful",
            "Love Is My Favourite Mistake",
            "Sometimes, you have to smile to hold back the tears.",
            "If you cant save the relationship, at least save your pride.",
            "I wish you werent in my dreams.",
            "I wish you weren't in my dreams.",
            "Just give me time and I will get over you.",
            "The heart was made to be broken.",
            "I don't miss him, I miss who I thought he was.",
            "Pain is inevitable. Suffering is optional.",
            "Just give me time and I'll get over you.",
            "One day you will want me and tell me sorry, but it'll be too late.",
            "Wrong person time to break up!!",
            "You broke a promise and made me realize. It was all just a lie.",
            "There comes a time when walking away is the best for everyone.",
            "If you can't save the relationship, at least save your pride.",
            "It's not just the goodbyes that hurts, its the flashbacks that follow..",
            "A friendship that can end never really began !", "Dear Bad Luck ... Let's break up.",
            "Love is game for liars and pain for shayars.", "When you love someone, even though they hurt you and break your heart, you still love them with all the little pieces !!",
            "I may not be perfect, but I'm always me", "I hope we meet again.", "Trusting you again is my decision, Proving me wrong is your choice.",
            "Dear Insomnia..I think we really need to break-up.. I don't love you anymore.",
            "Trusting you again is my decision, Proving me wrong is your choice.", "Its not just the goodbyes that hurts, its the flashbacks that follow..",
            "The most painful memory I have is of when I walked away and you let me leave."
    };
    /**
     * Holds 29 birthday wishes, with valid indices from 0 to 28. Unlike the love verses, none of
     * them contains a line break. Index 1 ends with a trailing space that stays part of the text.
     * Lengths vary from the short wish at index 27 to the long one at index 28. A few entries use
     * a curly apostrophe, so like the other arrays this one depends on the source being read as
     * UTF-8.
     */
    public static final String[] birthdayWishes = {
            "Your birthday allows us to celebrate having you in our lives. Happy Birthday.", "I hope all of your hopes and dreams come true on this very special day. Happy birthday to you! ",
            "It’s your birthday! I hope it is filled with happiness and plenty of love.", "I wanted to send you something awesome for your birthday but nothing is as awesome as the gift of you.",
            "Celebrate, laugh, dance, and cheer because your birthday only comes once a year.", "Although I am far away, you are in my heart today on your very special birthday.",
            "Your birthday brings with it a special glow. The glow of so many candles, so hurry and blow them out!", "I offer you bouquets of royal flowers with scents of love and devotion. Happy birthday my love.",
            "I come with a basketful of heartfelt birthday wishes to enliven your day and share show I care. Happy Birthday.",
            "Today marks fresh beginning for you; new life to explore, to exploit and to conquer; may you be lifted to victory. Happy Birthday", "I hope you know how much joy your presence brings. Happy birthday my dear friend.",
            "You are made special. I count your blessings and the size of your pursuit, the might of your courage and the beauty of your new life. Happy Birthday", "As you add a new year to your life, behind you are your past, setbacks, mistakes; happy birthday for a new life of success, favours and greatness.",
            "Happy birthday as you put your past behind and look forward to a fresh start in life. Wishing you more grace on your birthday.", "I hate to have to miss your birthday but know that I am thinking of you from afar.",
            "I hope your birthday brings you everything you have ever wished for.", "A new year is a fresh turn around for greatness, may you find fulfilment as you celebrate your new year",
            "I wish you continuous dreaming, planning and achieving your biggest dreams; may you find fulfilment in your endeavour. Happy Birthday.", "Happy birthday to the most skilled, intelligent and charming boss.",
            "Your birthday is a moment to spread your love for all. May you too find the grace of fulfilment and wisdom.", "Words can never quantify my joy for celebrating with you on your birthday, may this celebration bring you happiness and joy.",
            "Your birthday is fresh remembrance of the strength of our friendship. You deserve the fulfilment of all your dreams. Happy Birthday.", "As you mark a new day, I wish you find reasons to see the beauty of life, love even more, be thankful and happy at all times.",
            "As we commemorate your birth into this world, may your life be filled with laughter, love, joy and peace.", "I pray that your dreams turn into reality and your wishes become horse so that you can ride into a new future of fulfilling stardom.",
            "May your marking of this day you were born bring you greater value and share of all that makes you happy.", "Celebration of your birthday is celebration of life, love and laughter. Happy Birthday.",
            "I wish you a wonderful, joyful and fun-filled happy birthday.", "A true friend is one who knows your past, acknowledges your faults and the differences but believes in the power of the future and the beauty of dreams. Happy birthday darling."
    };
}
